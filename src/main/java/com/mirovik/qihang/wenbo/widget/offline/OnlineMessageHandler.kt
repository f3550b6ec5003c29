/*
 * Sends the user's chat actions for one brand's online session through ChatSocketManager. Text and
 * card messages go straight to the manager with the current brandId. Voice and image files are
 * first uploaded with UploadTask, and the success callback hands the first returned item to the
 * manager. Upload tasks stay in a list until clearUploader cancels them. brandId is null until
 * setBrandId is called.
 */
package com.mirovik.qihang.wenbo.widget.offline

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage
import com.mirovik.qihang.wenbo.widget.chat.strategy.MessageHandler

/**
 * Sends chat messages over the WebSocket of the matched session: ChatSocketManager builds each
 * message from the brand's online session and sends it. Voice and image messages are built only
 * after their file upload succeeds.
 */
class OnlineMessageHandler(context: Context) : MessageHandler {
    /**
     * Read at the moment each message is sent, including inside upload callbacks, so a brand
     * changed mid-upload receives that upload.
     */
    private var brandId: String? = null
    /**
     * Tasks are added on each send and removed only by clearUploader, not when an upload finishes.
     */
    private val uploaders = ArrayList<UploadTask>()
    /**
     * Only the application context is kept, so pending uploads do not hold on to an Activity.
     */
    private val context: Context = context.getApplicationContext()

    fun setBrandId(brandId: String?) {
        this.brandId = brandId
    }

    override fun sendTextMessage(txt: String?) {
        ChatSocketManager.getInstance().buildTextMessage(brandId, txt)
    }

    override fun sendVoiceMessage(time: Long, filePath: String?) {
        // The recording is uploaded as AAC audio under the "socs_audio" scenario.
        val uploadTask: UploadTask = UploadTask.Builder()
                .setContext(context)
                .addFile(WBFile(filePath, "audio/aac"))
                .setScenario("socs_audio")
                .setCallback(object : PhotoUploadListener {
                    override fun onSuccess(serverMediaBoList: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                        // Media2Voices yields JSON strings. The first one is parsed into a VoiceBo
                        // for its url, and time is passed on unchanged as the duration.
                        val list = MediaDbo.getInstance().Media2Voices(serverMediaBoList)
                        // Only the first uploaded item is used.
                        if (list != null && list.size >= 1) {
                            val voiceBo: VoiceBo = GsonUtils.getInstance().fromJson(list.get(0), VoiceBo::class.java)
                            ChatSocketManager.getInstance().buildVoiceMessage(brandId, time, voiceBo.getUrl())
                        }
                    }

                    // A failed upload shows a toast, while per-file errors in onFileError are
                    // ignored.
                    override fun onError(throwable: Throwable?) {
                        ToastUtils.showShort("语音发送失败")
                    }

                    override fun onProgress(index: Int, percent: Double) {}
                    override fun onPrepare() {}
                    override fun onFileError(index: Int, throwable: Throwable?) {}
                })
                .build()
        // Started first, then tracked so clearUploader can cancel it.
        uploadTask.startUpload()
        uploaders.add(uploadTask)
    }

    override fun sendImageMessage(file: WBFile?) {
        val uploadTask: UploadTask = UploadTask.Builder()
                .setContext(context)
                .addFile(file)
                .setScenario("socs_image")
                .setCallback(object : PhotoUploadListener {
                    override fun onSuccess(serverMediaBoList: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                        // The first image JSON string becomes the message content, which is the
                        // form createImageMessage documents.
                        val list: List<String>? = MediaDbo.getInstance().Media2Images(serverMediaBoList)
                        if (list != null && list.size >= 1) {
                            ChatSocketManager.getInstance().buildImageMessage(brandId, list.get(0))
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        ToastUtils.showShort("图片发送失败")
                    }

                    override fun onProgress(index: Int, percent: Double) {}
                    override fun onPrepare() {}
                    override fun onFileError(index: Int, throwable: Throwable?) {}
                })
                .build()
        uploadTask.startUpload()
        uploaders.add(uploadTask)
    }

    override fun sendProductMessage(messageBo: ProductMessage?, goodsBo: GoodsBo?) {
        // Nothing is sent unless both the shown card and its data exist.
        if (messageBo != null && goodsBo != null) {
            // The card keeps the time it was shown at.
            ChatSocketManager.getInstance().buildProductMessageAt(brandId, goodsBo, messageBo.getTimestamp())
        }
    }

    override fun sendMasterMessage(messageBo: MasterMessage?, masterBo: MasterBo?) {
        if (messageBo != null && masterBo != null) {
            // The master, work and worker cards follow the same pattern: the data comes from the
            // bo and the time from the card already shown.
            ChatSocketManager.getInstance().buildMasterMessage(brandId, masterBo, messageBo.getTimestamp())
        }
    }

    override fun sendWorkMessage(messageBo: WorkMessage?, masterBo: MasterBo?) {
        if (messageBo != null && masterBo != null) {
            ChatSocketManager.getInstance().buildWorkMessage(brandId, masterBo, messageBo.getTimestamp())
        }
    }

    override fun sendWorkerMessage(messageBo: WorkerMessage?, goodsClassifyBo: GoodsClassifyBo?) {
        if (messageBo != null && goodsClassifyBo != null) {
            ChatSocketManager.getInstance().buildWorkerMessage(brandId, goodsClassifyBo, messageBo.getTimestamp())
        }
    }

    override fun submitEvaluation(comment: Comment?) {
        // The evaluation is built here with MessageFactory, using the session the manager holds
        // for this brand. With no session, nothing is sent.
        val socsBo = ChatSocketManager.getInstance().getSocsBo(brandId)
        if (comment != null && socsBo != null) {
            // comment.getType() becomes the evaluation value and the remarks become the content.
            ChatSocketManager.getInstance().sendMessage(
                    MessageFactory.getInstance().createEvaluationMessage(comment.getType(), comment.getRemarks(), socsBo))
        }
    }

    override fun clearUploader() {
        // Cancels every tracked upload, then empties the list so later calls do not cancel them
        // again.
        for (uploader in uploaders) {
            uploader.cancel()
        }
        uploaders.clear()
    }
}
