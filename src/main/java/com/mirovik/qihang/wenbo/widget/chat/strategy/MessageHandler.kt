/*
 * One contract for sending every kind of chat message, so callers can swap the implementation
 * without changing call sites. Every parameter is nullable, so implementations decide what a null
 * input means. Card sends take both the message bean and the domain object it was built from.
 */
package com.mirovik.qihang.wenbo.widget.chat.strategy

import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage

/**
 * 消息发送策略：在线（会话已匹配，经 WebSocket）或离线（经离线消息接口）。ChatPanel switches between
 * the two as the conversation status changes.
 */
interface MessageHandler {

    fun sendTextMessage(txt: String?)

    /**
     * A Long length plus a path, the same pair RecordButton hands its finish listener (whole
     * seconds and file path).
     */
    fun sendVoiceMessage(time: Long, filePath: String?)

    fun sendImageMessage(file: WBFile?)

    /**
     * The bean and its source object arrive separately, so an implementation can read either one.
     */
    fun sendProductMessage(messageBo: ProductMessage?, goodsBo: GoodsBo?)

    fun sendMasterMessage(messageBo: MasterMessage?, masterBo: MasterBo?)

    fun sendWorkMessage(messageBo: WorkMessage?, masterBo: MasterBo?)

    fun sendWorkerMessage(messageBo: WorkerMessage?, goodsClassifyBo: GoodsClassifyBo?)

    fun submitEvaluation(comment: Comment?)

    /**
     * 取消未完成的上传
     */
    fun clearUploader()
}
