package com.mirovik.qihang.wenbo.widget.chat.listener

/**
 * 聊天列表滚动
 */
interface IScrollListener {

    /**
     * 平滑滚动至底部
     */
    fun smoothScrollToEnd()
}
