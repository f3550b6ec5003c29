/*
 * Sends chat messages for a handler that posts each message to the server over HTTP and then
 * passes it to the chat socket. Voice and image messages are uploaded first through UploadTask,
 * and each upload's callback turns the returned media into a URL. That URL is wrapped in a message
 * by MessageFactory and then goes through the same sendMessage pipeline as text, evaluation and
 * card messages. Every message is built with the shared socsBo, which stays null until setBrandId
 * is called. Running uploads are tracked so that clearUploader can cancel them.
 */
package com.mirovik.qihang.wenbo.widget.offline

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.OfflineMsgNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageStatus
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage
import com.mirovik.qihang.wenbo.widget.chat.strategy.MessageHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

class OfflineMessageHandler(context: Context) : MessageHandler {
    /**
     * Sender context for every built message; it is rebuilt by initSocsBo each time the brand
     * changes, and is null before the first setBrandId call.
     */
    private var socsBo: SocsBo? = null
    private var brandId: String? = null
    /**
     * Holds every upload started by this handler; entries are only removed in bulk by
     * clearUploader, not when an upload finishes.
     */
    private val uploaders = ArrayList<UploadTask>()
    private val context: Context
    /**
     * Retrofit-style service created once in init; sendOfflineMessage on it is the HTTP step of
     * sendMessage.
     */
    private var service: NetInterface? = null

    override fun sendVoiceMessage(time: Long, filePath: String?) {
        val uploadTask: UploadTask = UploadTask.Builder()
                .setContext(context)
                .addFile(WBFile(filePath, "audio/aac"))
                .setScenario("socs_audio")
                .setCallback(object : PhotoUploadListener {
                    override fun onSuccess(serverMediaBoList: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                        val list = MediaDbo.getInstance().Media2Voices(serverMediaBoList)
                        // Only the first converted entry is used, so a voice upload is expected to
                        // yield at least one item; an empty or null result sends nothing.
                        if (list != null && list.size >= 1) {
                            // Each entry is a JSON string that is parsed into VoiceBo to obtain
                            // the audio URL.
                            val voiceBo: VoiceBo = GsonUtils.getInstance().fromJson(list.get(0), VoiceBo::class.java)
                            val message: Message? = MessageFactory.getInstance().createVoiceMessage(time, voiceBo.getUrl(), socsBo)
                            sendMessage(message)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        // Only a failed upload reaches this toast; failures after the upload are
                        // reported by sendMessage's own error toast.
                        ToastUtils.showShort("语音发送失败")
                    }

                    override fun onProgress(index: Int, percent: Double) {}
                    override fun onPrepare() {}
                    override fun onFileError(index: Int, throwable: Throwable?) {}
                })
                .build()
        uploadTask.startUpload()
        uploaders.add(uploadTask)
    }

    fun setBrandId(brandId: String?) {
        this.brandId = brandId
        // The sender context is rebuilt here, so messages sent before this call carry a null
        // socsBo.
        initSocsBo()
    }

    private fun initSocsBo() {
        socsBo = SocsBo()
        socsBo?.setBrandId(brandId)
        // The user id is read from UserManager at this moment and is not refreshed if the user
        // changes later.
        socsBo?.setUserId(UserManager.getInstance().loadUser().getUserId())
    }

    override fun sendImageMessage(file: WBFile?) {
        val uploadTask: UploadTask = UploadTask.Builder()
                .setContext(context)
                .addFile(file)
                .setScenario("socs_image")
                .setCallback(object : PhotoUploadListener {
                    override fun onSuccess(serverMediaBoList: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                        val list: List<String>? = MediaDbo.getInstance().Media2Images(serverMediaBoList)
                        // As with voice, only the first image URL is sent, even if the task
                        // returned several.
                        if (list != null && list.size >= 1) {
                            val message: Message? = MessageFactory.getInstance().createImageMessage(list.get(0), socsBo)
                            sendMessage(message)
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
        // Both the caller's message and the source object must be non-null; otherwise the call is
        // silently ignored.
        if (messageBo != null && goodsBo != null) {
            val socMessage: ProductMessage = MessageFactory.getInstance().createProductMessage(goodsBo, socsBo)
            val body: ProductMessage.Data = socMessage.getBody()
            // The new message is marked as sent before the request is made, so this status does
            // not reflect the server's reply.
            body.setStatus(MessageStatus.SEND_SUCCESS.getStatus())
            // The caller's timestamp is copied over so the server copy lines up with the entry
            // already shown locally, until sendMessage replaces it with the server's timestamp.
            socMessage.setTimestamp(messageBo.getTimestamp())
            sendMessage(socMessage)
        }
    }

    override fun sendMasterMessage(messageBo: MasterMessage?, masterBo: MasterBo?) {
        if (messageBo != null && masterBo != null) {
            val socMessage: MasterMessage = MessageFactory.getInstance().createMasterMessage(masterBo, socsBo)
            val body: MasterMessage.Data = socMessage.getBody()
            body.setStatus(MessageStatus.SEND_SUCCESS.getStatus())
            socMessage.setTimestamp(messageBo.getTimestamp())
            sendMessage(socMessage)
        }
    }

    override fun sendWorkMessage(messageBo: WorkMessage?, masterBo: MasterBo?) {
        if (messageBo != null && masterBo != null) {
            val socMessage: WorkMessage = MessageFactory.getInstance().createWorkMessage(masterBo, socsBo)
            val body: WorkMessage.Data = socMessage.getBody()
            body.setStatus(MessageStatus.SEND_SUCCESS.getStatus())
            socMessage.setTimestamp(messageBo.getTimestamp())
            sendMessage(socMessage)
        }
    }

    override fun sendWorkerMessage(messageBo: WorkerMessage?, goodsClassifyBo: GoodsClassifyBo?) {
        if (messageBo != null && goodsClassifyBo != null) {
            val socMessage: WorkerMessage = MessageFactory.getInstance().createWorkerMessage(goodsClassifyBo, socsBo)
            val body: WorkerMessage.Data = socMessage.getBody()
            body.setStatus(MessageStatus.SEND_SUCCESS.getStatus())
            socMessage.setTimestamp(messageBo.getTimestamp())
            sendMessage(socMessage)
        }
    }

    override fun clearUploader() {
        // Each pending upload is cancelled before the list is emptied, so their callbacks should
        // no longer post messages.
        for (uploader in uploaders) {
            uploader.cancel()
        }
        uploaders.clear()
    }

    override fun submitEvaluation(comment: Comment?) {
        if (comment != null) {
            // The comment's type and remarks become an evaluation message; a null comment sends
            // nothing.
            sendMessage(MessageFactory.getInstance().createEvaluationMessage(comment.getType(), comment.getRemarks(), socsBo))
        }
    }

    override fun sendTextMessage(txt: String?) {
        // A null text is passed through to the factory unchanged.
        sendMessage(MessageFactory.getInstance().createTextMessage(txt, socsBo))
    }

    private fun sendMessage(message: Message?) {
        // Set only for master messages; a later step of the same chain reads it back, which works
        // because both steps handle this single emission in order.
        var resultJson = ""
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Message> ->
            if (message != null) {
                // A null message emits nothing, so no request is made and no error toast appears.
                emitter.onNext(message)
            }
        }).map({ message1: Message ->
            var json = GsonUtils.getInstance().toJson2(message1)
            if (message1 is MasterMessage) {
                // A master message is sent without its introduction; the full JSON is kept to restore it afterwards
                resultJson = json
                message1.getBody()?.setIntroduction(null)
                val content: String = message1.getBody()?.getContent() ?: ""
                // The body content is itself a JSON string of MasterMessage.Data, so the
                // introduction must also be removed from that nested copy.
                val data: MasterMessage.Data? = GsonUtils.getInstance().fromJson(content, MasterMessage.Data::class.java as Type)
                data?.setIntroduction(null)
                message1.getBody()?.setContent(GsonUtils.getInstance().toJson2(data))
                json = GsonUtils.getInstance().toJson2(message1)
            }
            json
        }).filter { s: String -> true }.flatMap { s: String -> service?.sendOfflineMessage(s) }.map { offLineMessage: OfflineMsgNo ->
            offLineMessage.getData()?.getTimestamp()?.let {
                if (message != null) {
                    message.setTimestamp(offLineMessage.getData()!!.getTimestamp())
                }
            }
            Unit
        }.map {
            if (message is MasterMessage) {
                // The full master message, introduction included, is rebuilt from the saved JSON
                // and given the server timestamp before it goes to the socket.
                GsonUtils.getInstance().fromJson(resultJson, MasterMessage::class.java).apply { setTimestamp(message.getTimestamp()) }
            } else {
                // Other message types go to the socket as the same object, now carrying the
                // updated timestamp.
                message
            }
        }.filter { true }.map { ChatSocketManager.getInstance().sendMessage(it) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Unit> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Unit) {}
            override fun onError(e: Throwable) {
                // Any failure in serialization, the request or the socket call ends the chain with
                // this one toast.
                ToastUtils.showShort("消息发送失败")
            }

            override fun onComplete() {}
        })
    }

    init {
        // The application context is kept, so the handler does not hold on to the context that was
        // passed in.
        this.context = context.getApplicationContext()
        service = ServiceFactory.getInstance().create(NetInterface::class.java)
    }
}
