/*
 * Actions a chat screen asks its host to carry out: opening the photo picker, toggling the
 * expression panel and hiding the loading indicator. It also covers sending text, voice or image
 * messages, submitting an evaluation and reporting conversation status changes.
 */
package com.mirovik.qihang.wenbo.widget.listener;

import com.mirovik.qihang.wenbo.pojo.po.WBFile;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus;

public interface ChatViewCallback {

    /**
     * 打开相册选择图片
     */
    void openPhotoPicker();

    /**
     * 隐藏加载等待
     */
    void hideLoading();

    /**
     * 切换表情面板
     */
    void toggleExpressionPanel();

    void sendVoice(long duration, String filePath);

    void sendImage(WBFile wbFile);

    void submitEvaluation(Comment comment);

    void sendText(String text);

    void setConversationStatusChanged(ConversationStatus conversationStatus);
}
