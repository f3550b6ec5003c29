/*
 * Routes chat socket traffic to a ChatPanel. Each outgoing or incoming message is wrapped in a
 * one-item RxJava stream, dropped unless its brand ID equals the configured service ID, and handed
 * to the main thread. There, outgoing chat messages are shown as the user's bubbles. Incoming ones
 * are split by command into brand chat messages, system messages that can also update connection
 * status, an offline-connecting status, and queue-position notices. Every panel call is guarded by
 * a null check, so a dispatcher built with a null panel drops all display work.
 */
package com.mirovik.qihang.wenbo.chat.message;

import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.UnknownMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage;
import com.mirovik.qihang.wenbo.widget.chat.widget.ChatPanel;
import com.mirovik.qihang.wenbo.widget.listener.MessageSocketListener;
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

/**
 * 聊天消息分发
 */
public class ChatMessageDispatcher extends MessageSocketListener {

    /**
     * Panel that receives every message node and status change; it is fixed at construction and
     * may be null.
     */
    private final ChatPanel chatPanel;

    public ChatMessageDispatcher(ChatPanel chatPanel) {
        this.chatPanel = chatPanel;
    }

    /**
     * 处理系统消息，更新会话Connected/Disconnected状态
     *
     * @param message 消息
     */
    private void handleConversationStatus(Message message) {
        // CMD_3100 marks the conversation connected and CMD_2103 marks it disconnected. Any other
        // system command changes no status, but every system message, whatever its command, is
        // still wrapped and appended to the panel below.
        if (message.getCmd() == Command.CMD_3100.getCmd() && chatPanel != null) {
            chatPanel.setConversationStatusChanged(ConversationStatus.CONNECTED);
        } else if (message.getCmd() == Command.CMD_2103.getCmd()) {
            if (chatPanel != null) {
                chatPanel.setConversationStatusChanged(ConversationStatus.DISCONNECTED);
            }
        }
        if (chatPanel != null) {
            chatPanel.addData(MessageStore.getInstance().wrapSystemMessage(message));
        }
    }

    /**
     * 排队消息
     */
    private void handleQueueMessage(Message message) {
        // Only an UnknownMessage carries the queue position, and its body content is spliced into
        // the wait text, so content 3 reads as position 3. Other message types produce no notice.
        if (message instanceof UnknownMessage) {
            String text = "客服忙碌中，请您耐心等待，您当前排在第" + ((UnknownMessage) message).getBody().getContent() + "位";
            if (chatPanel != null) {
                chatPanel.showWaitMessage(text);
            }
        }
    }

    private void showBrandMessage(final Message message) {
        if (chatPanel != null) {
            // The head image is set on the message itself before conversion, so the node built
            // from it shows the brand avatar. Incoming nodes come from toNodeByType, while
            // outgoing ones use wrapByType.
            message.setHeadUrl(chatPanel.getBrandUrl());
            chatPanel.addData(MessageStore.getInstance().toNodeByType(message));
        }
    }

    private void showUserMessage(final Message message) {
        // Product, master, work and worker messages are never echoed into the list when sent.
        // Every other outgoing message gets the user's avatar and is wrapped for display.
        if (chatPanel != null && !(message instanceof ProductMessage)
                && !(message instanceof MasterMessage)
                && !(message instanceof WorkMessage)
                && !(message instanceof WorkerMessage)) {
            message.setHeadUrl(chatPanel.getUserUrl());
            chatPanel.addData(MessageStore.getInstance().wrapByType(message));
        }
    }

    /**
     * 当发送消息时添加到消息列表中
     *
     * @param message 消息
     */
    @Override
    public void onOutgoingMessage(Message message) {
        // The stream emits the single message and never completes. The filter discards it when it
        // is null, when no service ID is configured, or when its brand ID differs. A surviving
        // message is delivered on the Android main thread so the panel can be touched.
        Observable.create(new ObservableOnSubscribe<Message>() {
                    @Override
                    public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                        emitter.onNext(message);
                    }
                })
                .filter(new Predicate<Message>() {
                    @Override
                    public boolean test(Message message) throws Exception {
                        return isFromServiceBrand(message);
                    }

                    private boolean isFromServiceBrand(Message message) {
                        final String serviceBrandId = AppConfigManager.getInstance().getServiceId();
                        return message != null && serviceBrandId != null && serviceBrandId.equals(message.getBrandId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message message) {
                        final int outgoingCmd = message.getCmd();
                        // CMD_1104 is sent but never shown, and only commands that
                        // Command.isMessage accepts reach the list; all others are ignored.
                        if (outgoingCmd == Command.CMD_1104.getCmd()) {
                            return;
                        }
                        if (Command.isMessage(outgoingCmd)) {
                            showUserMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 处理收到的消息
     *
     * @param message 消息
     */
    @Override
    public void onIncomingMessage(Message message) {
        // Uses the same single-item pipeline and brand filter as the outgoing path, so messages
        // for any other brand never reach the panel.
        Observable.create(new ObservableOnSubscribe<Message>() {
                    @Override
                    public void subscribe(ObservableEmitter<Message> emitter) throws Exception {
                        emitter.onNext(message);
                    }
                })
                .filter(new Predicate<Message>() {
                    @Override
                    public boolean test(Message message) throws Exception {
                        return isFromServiceBrand(message);
                    }

                    private boolean isFromServiceBrand(Message message) {
                        final String serviceBrandId = AppConfigManager.getInstance().getServiceId();
                        return message != null && serviceBrandId != null && serviceBrandId.equals(message.getBrandId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message message) {
                        final int incomingCmd = message.getCmd();
                        // Branch order matters: a command is checked as a chat message first, then
                        // as a system message, and only then against CMD_1300 and CMD_1200.
                        // Anything matching none of these is dropped with no effect.
                        if (Command.isMessage(incomingCmd)) {
                            showBrandMessage(message);
                        } else if (Command.isSystemMessage(incomingCmd)) {
                            handleConversationStatus(message);
                        } else if (message.getCmd() == Command.CMD_1300.getCmd()) {
                            // chatPanel is checked here, as in the other branches.
                            if (chatPanel != null) {
                                chatPanel.setConversationStatusChanged(ConversationStatus.OFFLINE_CONNECTING);
                            }
                        } else if (message.getCmd() == Command.CMD_1200.getCmd()) {
                            // 处理排队消息
                            handleQueueMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
