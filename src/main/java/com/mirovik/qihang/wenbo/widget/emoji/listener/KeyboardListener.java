package com.mirovik.qihang.wenbo.widget.emoji.listener;

/**
 * 软键盘弹出、收起回调
 */
public interface KeyboardListener {
    /**
     * @param keyboardHeight 键盘高度，px
     * @param showing        键盘是否弹出
     */
    void onKeyboardStateChanged(int keyboardHeight, boolean showing);
}
