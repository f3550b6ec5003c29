/*
 * Runs a chat screen between the signed-in user and one brand. setConfig reads the brand id and up
 * to four optional JSON objects from the screen's Bundle, then starts two independent Rx chains.
 * The history chain saves and acknowledges offline messages, loads user info and local history,
 * and appends a card for each supplied object. The brand chain loads brand details and only then
 * asks ChatService to connect. attachView must come before setConfig so results reach a view;
 * detachView tells ChatService to cancel waiting and drops the EventBus registration.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.message.contract.ChatContract
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.OfflineMsgDbo
import com.mirovik.qihang.wenbo.pojo.no.BrandNo
import com.mirovik.qihang.wenbo.pojo.no.ChatConfigNo
import com.mirovik.qihang.wenbo.pojo.no.OfflineMsgListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageStatus
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.offline.MessageFactory
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Holds the brand id and the optional card objects from setConfig as shared mutable state, read
 * later by async chains and by detachView. Every Rx chain is bound to ActivityEvent.DESTROY
 * through the inherited lifecycleProvider.
 */
class ChatPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider),
        ChatContract.Presenter {

    /**
     * Nullable on purpose: every callback reaches the view through view?., so results arriving
     * after detachView are silently dropped.
     */
    private var view: ChatContract.View? = null
    /**
     * Token returned by EventBus.register; it is the handle detachView passes to
     * EventBus.unregister.
     */
    private var viewDisposable: GpolloBinder? = null

    override fun attachView(view: ChatContract.View?) {
        this.view = view
        // Registration activates the @EventSubscribe methods below, so reconnect and evaluation
        // events reach the view only between attachView and detachView.
        viewDisposable = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        // Sent before unregistering, using whatever brandId setConfig stored, which is still null
        // if setConfig never ran.
        ChatService.startChat("cancel_wait_action", brandId)
        EventBus.unregister(viewDisposable)
    }

    @EventSubscribe("event_chat_reconnection")
    fun onReconnection() {
        view?.reconnect()
    }

    @EventSubscribe("event_chat_service_evaluation_click")
    fun onEvaluationClick() {
        view?.showEvaluation()
    }

    override fun onBackClick() {
        // While the conversation for this brand is still CONNECTING, back shows the connecting
        // prompt instead of closing the screen.
        if (view?.getConversationStatus(brandId) == ConversationStatus.CONNECTING) {
            view?.showConnecting()
        } else {
            view?.close()
        }
    }

    /**
     * Kept as text but parsed with Integer.parseInt for brand lookups, so it must hold decimal
     * digits to load brand details or open the brand page.
     */
    private var brandId: String? = null
    /**
     * The four fields below are set only by setConfig; each non-null one makes queryChatHistory
     * append one unsent card after the stored history.
     */
    private var goodsBo: GoodsBo? = null
    private var masterBo: MasterBo? = null
    private var workBo: MasterBo? = null
    private var goodsClassifyBo: GoodsClassifyBo? = null

    override fun setConfig(bundle: Bundle?) {
        // Bundle keys: "id" is the brand, "data" holds GoodsBo JSON, "extras" holds a MasterBo,
        // and "extras1" holds a GoodsClassifyBo.
        brandId = bundle?.getString("id")
        val goodsJson = bundle?.getString("data")
        val masterJson = bundle?.getString("extras")
        val workJson = bundle?.getString("extras1")
        goodsBo = GsonUtils.getInstance().fromJson(goodsJson, GoodsBo::class.java)
        // A messageType other than 0 or 1, including null, leaves both masterBo and workBo null,
        // so no master or work card is added.
        val masterOrWorkerBo = GsonUtils.getInstance().fromJson(masterJson, MasterBo::class.java)
        // messageType 0 is a master message, 1 a work message
        if (masterOrWorkerBo?.messageType == 0) {
            masterBo = masterOrWorkerBo
        } else if (masterOrWorkerBo?.messageType == 1) {
            workBo = masterOrWorkerBo
        }
        goodsClassifyBo =
                GsonUtils.getInstance().fromJson(workJson, GoodsClassifyBo::class.java)
        // History loading starts before the brand lookup, and neither chain waits for the other.
        queryChatHistory()
        connectWebSocket()
    }

    private fun connectWebSocket() {
        // With a null brandId nothing is requested, so the name, logo and chat connection are
        // never set up.
        brandId?.let {
            netInterface
                    .queryBrandDetail(Integer.parseInt(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : NetCallback<BrandNo>() {

                        override fun onSuccess(no: BrandNo?) {
                            onBrandLoaded(no)
                        }

                        override fun onFail(no: BrandNo?) {
                            onBrandNotFound(no)
                        }

                        // Fills in the toolbar, saves the brand name and logo locally, and only
                        // then starts the chat connection with the id string captured by let.
                        fun onBrandLoaded(no: BrandNo?) {
                            view?.setBrandName(no?.data?.merchant?.merchantName)
                            view?.setBrandLogo(no?.data?.merchant?.logoUrl)
                            updateBrandInfo(no?.data?.merchant?.merchantName, no?.data?.merchant?.logoUrl)
                            ChatService.startChat("connect_action", it)
                        }

                        // A failed brand lookup shows a toast and closes the screen; the chat
                        // connection is never started.
                        fun onBrandNotFound(no: BrandNo?) {
                            ToastUtils.showShort("找不到该商家")
                            view?.close()
                        }

                    })
        }
    }

    /**
     * Steps run in order: fetch offline messages, save their content, acknowledge their ids, fetch
     * user info, query local history plus cards, then show the list on the main thread. A failure
     * at any step ends the chain in onError, and nothing is shown.
     */
    private fun queryChatHistory() {
        val user = UserManager.getInstance().loadUser()
        // Read once when the chain is built; the same id is parsed as an int for getUserInfo and
        // passed as text to MessageStore.
        var userId = user.userId
        var userInfoBo: UserInfoBo? = null
        netInterface.queryOfflineMessage()
                .map(OfflineMessageCacher)
                .flatMap { t: OfflineMsgListNo ->
                    run {
                        // An empty id string means there is nothing to acknowledge, so a blank
                        // ChatConfigNo stands in to keep the chain moving toward getUserInfo.
                        val messageIds = OfflineMsgDbo.getInstance().extractMessageIds(t.data?.list)
                        return@flatMap if (!TextUtils.isEmpty(messageIds)) {
                            netInterface.remarkOfflineMessage(messageIds)
                        } else {
                            Observable.just(ChatConfigNo())
                        }
                    }
                }
                .flatMap {
                    // The previous result is ignored; this flatMap only orders the user-info
                    // request after the acknowledgement.
                    netInterface.getUserInfo(Integer.parseInt(userId))
                }
                .map {
                    userInfoBo = it.data
                    // This map comes before observeOn(AndroidSchedulers.mainThread()), so this
                    // view call runs on the upstream emitting thread, not on the main thread used
                    // by the Observer.
                    view?.setUserPicUrls(userInfoBo?.picUrls)
                    //查询已有消息
                    val list = MessageStore.getInstance().queryHistory(userId, brandId, userInfoBo?.picUrls)
                    //如果有商品
                    goodsBo?.let { goodsBo ->
                        val socsBo = SocsBo()
                        socsBo.userId = userId
                        socsBo.brandId = brandId
                        // Each card gets status SEND_NONE and the user's picture URLs, then
                        // wrapByType converts it into a NodeBo. Cards are appended after history
                        // in the order goods, master, work, classify.
                        val baseMessage = MessageFactory.getInstance().createProductMessage(goodsBo, socsBo)
                        baseMessage?.body?.status = MessageStatus.SEND_NONE.status
                        baseMessage?.headUrl = userInfoBo?.picUrls
                        list?.add(MessageStore.getInstance().wrapByType(baseMessage))
                    }
                    masterBo?.let {
                        val socsBo = SocsBo()
                        socsBo.userId = userId
                        socsBo.brandId = brandId
                        val baseMessage = MessageFactory.getInstance().createMasterMessage(it, socsBo)
                        baseMessage?.body?.status = MessageStatus.SEND_NONE.status
                        baseMessage?.headUrl = userInfoBo?.picUrls
                        list?.add(MessageStore.getInstance().wrapByType(baseMessage))
                    }
                    workBo?.let {
                        val socsBo = SocsBo()
                        socsBo.userId = userId
                        socsBo.brandId = brandId
                        val baseMessage = MessageFactory.getInstance().createWorkMessage(it, socsBo)
                        baseMessage?.body?.status = MessageStatus.SEND_NONE.status
                        baseMessage?.headUrl = userInfoBo?.picUrls
                        list?.add(MessageStore.getInstance().wrapByType(baseMessage))
                    }
                    goodsClassifyBo?.let {
                        val socsBo = SocsBo()
                        socsBo.userId = userId
                        socsBo.brandId = brandId
                        val baseMessage = MessageFactory.getInstance().createWorkerMessage(it, socsBo)
                        baseMessage?.body?.status = MessageStatus.SEND_NONE.status
                        baseMessage?.headUrl = userInfoBo?.picUrls
                        list?.add(MessageStore.getInstance().wrapByType(baseMessage))
                    }
                    // The same list, history followed by any cards, becomes the value passed to
                    // onNext.
                    list
                }
                .filter(MessageListFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<ArrayList<NodeBo<String, Any>>> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: java.util.ArrayList<NodeBo<String, Any>>) {
                        // Runs on the main thread and hands the whole list to the view in one
                        // call.
                        view?.showMessages(t)
                    }

                    override fun onError(e: Throwable) {
                        // Reached when any request or mapping step above throws; the user sees a
                        // toast and the message list stays unset.
                        e.printStackTrace()
                        ToastUtils.showShort("聊天记录加载失败")
                    }

                })
    }

    companion object MessageListFilter : Predicate<ArrayList<NodeBo<String, Any>>> {
        override fun test(t: ArrayList<NodeBo<String, Any>>): Boolean {
            return true
        }
    }

    /**
     * Used as a map step with a side effect: offline message content is written to MessageStore
     * before the ids are acknowledged. The response is returned unchanged so the next step can
     * read the same list.
     */
    object OfflineMessageCacher : Function<OfflineMsgListNo, OfflineMsgListNo> {
        override fun apply(t: OfflineMsgListNo): OfflineMsgListNo {
            return cacheOfflineContent(t)
        }

        private fun cacheOfflineContent(t: OfflineMsgListNo): OfflineMsgListNo {
            MessageStore.getInstance().saveFromJsonList(OfflineMsgDbo.getInstance().extractContent(t.data?.list))
            return t
        }

    }

    override fun markMessageRead() {
        // The emitted empty string only signals that markAllRead has finished for this user and
        // brand on the io thread; the observer does nothing with it.
        Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                val user = UserManager.getInstance().loadUser()
                MessageStore.getInstance().markAllRead(user.userId, brandId)
                emitter.onNext("")
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(ChatStartObserver())
    }

    class ChatStartObserver : Observer<String> {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: String) {
            onResult(t)
        }

        fun onResult(t: String) {

        }

        override fun onError(e: Throwable) {

        }


    }

    /**
     * Called from onBrandLoaded; stores the brand's name and logo URL under the current user and
     * brandId on the io thread.
     */
    private fun updateBrandInfo(brandName: String?, brandUrl: String?) {
        Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                val user = UserManager.getInstance().loadUser()
                MessageStore.getInstance().saveBrand(user.userId, brandId, brandName, brandUrl)
                emitter.onNext("")
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(ChatSaveObserver())
    }

    override fun onTvRightTwoClick() {
        // Does nothing when brandId is null; a non-numeric id throws inside the try, and the
        // exception is printed instead of opening the page.
        brandId?.let {
            try {
                AppRouter.getInstance().openBrandDetail(Integer.parseInt(it))
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    class ChatSaveObserver : Observer<String> {
        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: String) {
            onResult(t)
        }

        fun onResult(t: String) {

        }

        override fun onError(e: Throwable) {

        }


    }
}
