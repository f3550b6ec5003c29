/*
 * Hosts the customer-service chat for one brand, whose id comes from the "id" extra. initialize
 * connects the panel to socket pushes through a dispatcher and binds ChatService.
 * queryDataWhenCreate configures the panel once the service-brand lookup ends, and it gives the
 * presenter the same bundle at once. The presenter then sets the title, avatars and history
 * through the View methods. Messages are marked read after each showMessages call and whenever the
 * screen disappears. detachView removes the listener, unbinds the service and detaches the
 * presenter.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Typeface
import android.os.IBinder
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.chat.message.ChatMessageDispatcher
import com.mirovik.qihang.wenbo.evaluation.EvaluationDialogFragment
import com.mirovik.qihang.wenbo.message.contract.ChatContract
import com.mirovik.qihang.wenbo.message.presenter.ChatPresenter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.no.ChatConfigNo
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus
import com.mirovik.qihang.wenbo.widget.chat.service.ChatService
import com.mirovik.qihang.wenbo.widget.chat.widget.ChatPanel
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager

/**
 * 客服聊天。Extras: "id" brand id, "data" GoodsBo, "extras" MasterBo, "extras1" GoodsClassifyBo (JSON).
 * Messages pushed while the screen is open reach the chat panel through ChatMessageDispatcher; the
 * conversation status comes from the bound ChatService.
 */
class ChatActivity : BaseAppCompatActivity(), ChatContract.View {

    private var presenter: ChatContract.Presenter? = null
    private var titleBar: GNavigationBar? = null
    private var chatPanel: ChatPanel? = null
    private var dispatcher: ChatMessageDispatcher? = null
    /**
     * Set only while ChatService is bound. It is null before the connection and after a
     * disconnect, and then getConversationStatus returns null.
     */
    private var chatBinder: ChatService.ChatBinder? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type leaves chatBinder null.
            chatBinder = service as? ChatService.ChatBinder
            // A conversation that was matched (or found no agent) before this screen opened gets no
            // new status message, so the panel takes that state from the service.
            val status = getConversationStatus(getBundle()?.getString("id"))
            // Only these two states are passed to the panel. Any other status, or a null one,
            // leaves the panel as it is.
            if (status == ConversationStatus.CONNECTED || status == ConversationStatus.OFFLINE_CONNECTING) {
                chatPanel?.setConversationStatusChanged(status)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            chatBinder = null
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_chat

    override fun initPresenter() {
        presenter = ChatPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        titleBar = findViewById(R.id.titleBar)
        chatPanel = findViewById(R.id.chatPanel)
        titleBar?.tvTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        chatPanel?.setType("event_photo_selected_chat", "event_photo_tailor_chat")
        // The dispatcher is registered before any push for the open screen can arrive. detachView
        // removes this same instance.
        dispatcher = ChatMessageDispatcher(chatPanel)
        ChatSocketManager.getInstance().addListener(dispatcher)
        // BIND_AUTO_CREATE creates the service if it is not running. The connection callback comes
        // later on the main thread, so the status sync above runs after initialize returns.
        bindService(Intent(this, ChatService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun setEventAfterInit() {
        titleBar?.setIvBackClickListener { presenter?.onBackClick() }
        titleBar?.setTvRightTwoClickListener { presenter?.onTvRightTwoClick() }
    }

    override fun queryDataWhenCreate() {
        // The panel sends for the customer-service brand, so it is configured once that id is known.
        AppConfigManager.getInstance().getServiceId(object : AppConfigManager.IServiceConfigListener {
            override fun onSuccess(data: ChatConfigNo?) {
                chatPanel?.setConfig(getBundle())
            }

            // The panel is configured on error too, so the chat can still open when the service-id
            // lookup fails.
            override fun onError(e: Throwable?) {
                chatPanel?.setConfig(getBundle())
            }
        })
        // The presenter gets the bundle right away, without waiting for the lookup.
        presenter?.setConfig(getBundle())
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
        // Runs each time the screen leaves view, in addition to the call after each showMessages.
        presenter?.markMessageRead()
    }

    override fun setBrandName(name: String?) {
        // A null name shows an empty title.
        titleBar?.tvTitle?.text = name ?: ""
    }

    override fun setBrandLogo(url: String?) {
        chatPanel?.brandUrl = url
    }

    override fun setUserPicUrls(picUrls: String?) {
        chatPanel?.userUrl = picUrls
    }

    override fun showMessages(list: ArrayList<NodeBo<String, Any>>) {
        // Replaces the panel's list, scrolls to its end, and then marks the messages read.
        chatPanel?.setData(list)
        chatPanel?.scrollToEnd()
        presenter?.markMessageRead()
    }

    override fun getConversationStatus(brandId: String?): ConversationStatus? {
        return chatBinder?.getStatus(brandId)
    }

    override fun showConnecting() {
        chatPanel?.setWaitingConnected()
    }

    override fun reconnect() {
        ChatService.startChat("connect_action", getBundle()?.getString("id"))
    }

    override fun showEvaluation() {
        EvaluationDialogFragment().show(supportFragmentManager, "evaluationDialogFragment")
    }

    override fun detachView() {
        // The socket listener is removed first, so no push reaches the panel during teardown. The
        // service is then unbound, and last the presenter drops its view.
        ChatSocketManager.getInstance().removeListener(dispatcher)
        unbindService(serviceConnection)
        presenter?.detachView()
    }
}
