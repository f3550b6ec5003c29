/*
 * Declares one callback without arguments that a listener implements to hear of each new message.
 */
package com.mirovik.qihang.wenbo.contract.chat

/**
 * 客服会话：新消息到达的通知
 */
interface ChatSessionContract {

    interface NewMessageCallback {
        /**
         * 收到一条客服聊天消息
         */
        fun onNewMessage()
    }
}
