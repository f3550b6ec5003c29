package com.mirovik.qihang.wenbo.widget.listener;

import com.mirovik.qihang.wenbo.pojo.po.WBFile;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus;

/**
 * These are callbacks for the chat view. No method has a default, so an implementer must provide
 * all of them.
 */
public interface ChatViewCallback {

    /**
     * 显示加载等待
     */
    void showLoading();

    /**
     * 隐藏加载等待
     */
    void hideLoading();

    /**
     * 刷新聊天列表
     */
    void refresh();

    void showNotification(long masterId, String workSn);

    void showFile(WBFile wbFile);

    void showComment(Comment comment);

    void showText(String text);

    void setConversationStatusChanged(ConversationStatus conversationStatus);
}
