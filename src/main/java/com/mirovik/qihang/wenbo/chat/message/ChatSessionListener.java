/*
 * Signals a new-message callback whenever an incoming socket message carries a chat-message
 * command, and attaches itself to or detaches itself from the shared ChatSocketManager. Outgoing
 * messages are ignored.
 */
package com.mirovik.qihang.wenbo.chat.message;

import com.mirovik.qihang.wenbo.contract.chat.ChatSessionContract;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager;
import com.mirovik.qihang.wenbo.widget.listener.MessageSocketListener;

public class ChatSessionListener extends MessageSocketListener {

    private ChatSessionContract.NewMessageCallback listener;

    public ChatSessionListener(ChatSessionContract.NewMessageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onOutgoingMessage(Message message) {

    }

    @Override
    public void onIncomingMessage(Message message) {
        if (message != null && (Command.isMessage(message.getCmd()))) {
            if (listener != null) {
                listener.onNewMessage();
            }
        }
    }

    /**
     * The callback is cleared before removal, so a message delivered afterwards finds it null and
     * notifies nothing. A later register call does not restore the callback.
     */
    public void unregister() {
        listener = null;
        ChatSocketManager.getInstance().removeListener(this);
    }

    public void register() {
        ChatSocketManager.getInstance().addListener(this);
    }
}
