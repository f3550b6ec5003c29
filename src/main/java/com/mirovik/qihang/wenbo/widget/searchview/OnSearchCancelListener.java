/*
 * Cancel-button callbacks: onClear after clearing typed text, onCancel when already empty.
 */
package com.mirovik.qihang.wenbo.widget.searchview;

/**
 * 搜索取消按钮的响应事件
 */
public interface OnSearchCancelListener {

    void onCancel();

    void onClear();
}
