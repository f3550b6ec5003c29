package com.mirovik.qihang.wenbo.widget.richeditor.listener

import android.view.KeyEvent

/**
 * 富文本输入框的按键回调；返回 true 表示已处理，输入框不再处理该按键
 */
interface IRichEditKeyDownListener {
    /**
     * @param content 按键时输入框里的文字
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent, content: String): Boolean
}
