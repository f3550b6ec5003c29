/*
 * One callback that takes a block's position; the implementer does the scrolling.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.listener;

/**
 * 编辑区滚动：新加入的内容块需要滚到可见处
 */
public interface IEditScrollListener {
    void scrollToPosition(int position);
}
