/*
 * Builds a vertical chat screen: a message list on top that fills the spare height, and below it
 * either a queue-waiting text or an input bar, never both. Conversation status changes pick the
 * online or offline message handler, and every text, voice, image, evaluation and card send goes
 * through whichever one is current. setConfig stores the goods, master, work and classify objects
 * that card messages carry, and gives both handlers the brand id. Keyboard and expression panel
 * switches pin the list to a fixed pixel height, then restore its weight so the list does not
 * jump. A tapped FAQ item adds a local question, and one second later an answer is built and sent
 * over the socket.
 */
package com.mirovik.qihang.wenbo.widget.chat.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.FaqBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore
import com.mirovik.qihang.wenbo.widget.listener.ChatViewCallback
import com.mirovik.qihang.wenbo.widget.listener.FaqListener
import com.mirovik.qihang.wenbo.widget.listener.MessageHandler as SendMessageListener
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo
import com.mirovik.qihang.wenbo.widget.chat.model.bean.TextMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage
import com.mirovik.qihang.wenbo.widget.offline.MessageFactory
import com.mirovik.qihang.wenbo.widget.chat.strategy.MessageHandler
import com.mirovik.qihang.wenbo.widget.offline.OfflineMessageHandler
import com.mirovik.qihang.wenbo.widget.offline.OnlineMessageHandler
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 聊天界面
 */
class ChatPanel : LinearLayout, ChatViewCallback {


    private var navigateBar: NavigateBar? = null
    private var chatLog: ChatLog? = null
    /**
     * Written only by the ChatLog keyboard listener; toggleExpressionPanel reads it to choose
     * between swapping the keyboard for the panel or just opening the panel.
     */
    private var isKeyboardVisible: Boolean = false
    /**
     * Last non-zero measured height of the chat log. It is reused when the log has not been
     * measured yet, so locking never pins it to 0.
     */
    private var contentHeight: Int = 0
    /**
     * Null until the first status change, and every send uses ?., so sends before that do nothing.
     */
    private var messageHandler: MessageHandler? = null
    private var offlineMessageHandler: OfflineMessageHandler? = null
    private var onlineMessageHandler: OnlineMessageHandler? = null
    private var waitText: TextView? = null
    var brandUrl: String? = null
    var userUrl: String? = null
    private var goodsBo: GoodsBo? = null
    private var masterBo: MasterBo? = null
    /**
     * Holds the configured MasterBo when its messageType is 1; masterBo holds it when the type is
     * 0.
     */
    private var workBo: MasterBo? = null
    private var goodsClassifyBo: GoodsClassifyBo? = null
    private var context: Context? = null
    /**
     * Passed unchanged to the photo picker; setType replaces both.
     */
    private var photoSelectType: String? = ""
    private var photoTailorType: String? = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The public constructors end here with null attrs and style 0.
     */
    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Must run before initView, because addWaitText builds its TextView from this field, not
        // from the parameter.
        this.context = context
        orientation = LinearLayout.VERTICAL
        initView(context)
        // Runs after initView because every listener is attached to chatLog; before it, the ?.
        // calls would skip them all.
        initListener()
    }

    /**
     * 添加等待提示
     */
    private fun addWaitText() {
        // Creates a new view each call; setWaitingConnected removes the old one first so only one
        // is attached.
        waitText = TextView(context)
        waitText?.gravity = Gravity.CENTER
        waitText?.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333333))
        waitText?.textSize = 13f
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(47f))

        showWaitMessage("客服忙碌中，请您耐心等待，正在为您排队...")
        addView(waitText, params)
    }

    private fun initListener() {
        chatLog?.setFaqClickListener(object : FaqListener {
            override fun onFaqSelected(bo: FaqBo?) {
                emulateFaq(bo)
            }
        })
        chatLog?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // Only a finger-down restores the list and closes the panel and keyboard;
                // returning false leaves scrolling and taps to ChatLog.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    unlockRichEditHeight()
                    navigateBar?.hideExpression()
                    KeyboardUtils.hideSoftInput(this@ChatPanel)
                }
                return false
            }
        })
        chatLog?.setOnKeyboardStateListener(object : ChatLog.onKeyboardChangeListener {
            override fun onKeyboardStateChanged(state: Int) {
                when (state) {
                    ChatLog.KEYBOARD_SHOWN -> {
                        isKeyboardVisible = true
                        unlockRichEditHeight()
                        // Scrolls to the end once the keyboard is up so the newest message stays
                        // visible above it.
                        smoothScrollToEnd()
                    }
                    ChatLog.KEYBOARD_HIDDEN -> {
                        isKeyboardVisible = false
                        unlockRichEditHeight()
                    }
                }
            }
        })
        // Each card send also passes the business object stored by setConfig, which is null if it
        // was not configured.
        chatLog?.setSendMessageListener(object : SendMessageListener {
            override fun onProductMessage(message: ProductMessage?) {
                messageHandler?.sendProductMessage(message, goodsBo)
            }

            override fun onMasterMessage(message: MasterMessage?) {
                messageHandler?.sendMasterMessage(message, masterBo)
            }

            override fun onWorkMessage(message: WorkMessage?) {
                messageHandler?.sendWorkMessage(message, workBo)
            }

            override fun onWorkerMessage(message: WorkerMessage?) {
                messageHandler?.sendWorkerMessage(message, goodsClassifyBo)
            }
        })

    }

    /**
     * 锁定内容高度
     */
    private fun lockRichEditHeight() {
        /**
         * 获取到他的layoutParams
         */
        val params = chatLog?.layoutParams as LinearLayout.LayoutParams

        // Example: a measured height of 1200 is kept and the list is pinned at 1200 px with weight
        // 0. While the keyboard and panel swap, the list then keeps its size. A measure of 0 keeps
        // the earlier value.
        if (chatLog?.measuredHeight != 0) {
            contentHeight = chatLog?.measuredHeight ?: 0
        }
        params.height = contentHeight
        params.weight = 0f

        chatLog?.layoutParams = params
    }

    /**
     * 点击空白取消表情框
     */
    private fun createTouchHideExpressionListener(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    // Acts only on finger-up while the panel is open: the list is pinned before
                    // the panel closes so the keyboard can take the space.
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (navigateBar?.isExpressionShowing() == true) {
                            lockRichEditHeight()
                            navigateBar?.hideExpression()
                        }
                    }
                }
                return false
            }

        }
    }

    /**
     * 解锁富文本 edit 编辑的高度，恢复动态
     */
    private fun unlockRichEditHeight() {
        val params = chatLog?.layoutParams as LinearLayout.LayoutParams
        // Assigns layoutParams only when they differ from height 0 and weight 1, so an unlocked
        // list is not laid out again.
        if (params.height != 0 || params.weight != 1f) {
            params.height = 0
            params.weight = 1f
            chatLog?.layoutParams = params
        }
    }

    override fun onDetachedFromWindow() {
        // Every handler's uploader is cleared, not just the active one, before the view detaches.
        messageHandler?.clearUploader()
        offlineMessageHandler?.clearUploader()
        onlineMessageHandler?.clearUploader()
        super.onDetachedFromWindow()
    }

    /**
     * 设置聊天界面基本数据
     * @param bundle 数据对象
     */
    fun setConfig(bundle: Bundle?) {
        // Each extra is read as a JSON string under the keys data, extras and extras1.
        val goodsMsg = bundle?.getString("data")
        val masterMsg = bundle?.getString("extras")
        val goodsClassify = bundle?.getString("extras1")

        goodsBo = GsonUtils.getInstance().fromJson(goodsMsg, GoodsBo::class.java)
        val configMasterBo = GsonUtils.getInstance().fromJson(masterMsg, MasterBo::class.java)
        // 消息类型 0 存为 masterBo，1 存为 workBo
        if (configMasterBo != null && configMasterBo.messageType == 0) {
            masterBo = configMasterBo
        } else if (configMasterBo != null && configMasterBo.messageType == 1) {
            workBo = configMasterBo
        }
        goodsClassifyBo = GsonUtils.getInstance().fromJson(goodsClassify, GoodsClassifyBo::class.java)
        val brandId = AppConfigManager.getInstance().getServiceId()
        // Both handlers get the brand id because either may become active later.
        offlineMessageHandler?.setBrandId(brandId)
        onlineMessageHandler?.setBrandId(brandId)
    }

    override fun setConversationStatusChanged(status: ConversationStatus?) {
        // Each branch checks that the handler really changes, so repeated statuses do not rebuild
        // the input bar. DISCONNECTED switches to offline without touching the panel, and a null
        // status changes nothing.
        if (status == ConversationStatus.CONNECTED && messageHandler != onlineMessageHandler) {/*在线已连接*/
            messageHandler = onlineMessageHandler
            setPanelConnected()
        } else if (status == ConversationStatus.OFFLINE_CONNECTING && messageHandler != offlineMessageHandler) {/*离线状态连接中*/
            messageHandler = offlineMessageHandler
            setPanelConnected()
        } else if (status == ConversationStatus.DISCONNECTED && messageHandler != offlineMessageHandler) {/*断开连接*/
            messageHandler = offlineMessageHandler
        }
    }

    /**
     * 设置数据
     * @param list
     */
    fun setData(list: ArrayList<NodeBo<String, Any>>) {
        chatLog?.addData(list)
    }

    /**
     * 添加导航栏
     */
    private fun addNavigateBar() {
        // The event names tell NavigateBar which photo and expression events belong to this chat.
        navigateBar = NavigateBar(context).also {
            it.setType("event_photo_selected_chat")
            it.setExpressionType("event_expression_selected_chat")
            it.setIEditPanelEvent(this)
            it.setTouchListener(createTouchHideExpressionListener())
        }

        val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        addView(navigateBar, params)
    }

    override fun toggleExpressionPanel() {
        val expressionShow = navigateBar?.isExpressionShowing()

        // The panel is open: pin the list, close the panel and open the keyboard. The
        // keyboard-shown callback later unpins it.
        if (expressionShow == true) {
            lockRichEditHeight()
            navigateBar?.hideExpression()
            KeyboardUtils.showSoftInput(this)

        } else if (isKeyboardVisible) {
            lockRichEditHeight()
            KeyboardUtils.hideSoftInput(this)
            navigateBar?.showExpression()

        } else {
            // Neither is shown: the panel opens without pinning, so the weighted list shrinks to
            // fit.
            navigateBar?.showExpression()
        }
    }

    /**
     * 添加断开信息
     */
    fun addDisconnectMessage() {
        val message = MessageStore.getInstance()
                .createSystemNodeFromText("当前已与客服断开链接，请退出后重新排队等待")
        // The factory call may return null, and only a non-null node is added.
        if (message != null) chatLog?.addData(message)
    }


    /**
     * 滚动到底部
     */
    fun scrollToEnd() { chatLog?.scrollToEnd() }

    /**
     * 设置聊天体连接成功
     */
    fun setPanelConnected() {
        // Removes both bottom views, then adds a new input bar. Calling it again still leaves
        // exactly one bar.
        removeView(waitText)
        removeView(navigateBar)
        addNavigateBar()
    }

    /**
     * 设置聊天队列连接成功
     */
    fun setWaitingConnected() {
        // The mirror of setPanelConnected: drops the input bar and shows a new waiting text.
        removeView(navigateBar)
        removeView(waitText)
        addWaitText()
    }

    /**
     * 滚动刷新
     */
    fun smoothScrollToEnd() { chatLog?.smoothScrollToEnd() }


    /**
     * 视图初始化
     */
    private fun initView(context: Context) {
        // The chat log is added first so it sits above the bottom view.
        addChatLog(context)
        offlineMessageHandler = OfflineMessageHandler(context)
        onlineMessageHandler = OnlineMessageHandler(context)
        // The screen starts in the waiting state; the input bar appears only after
        // setPanelConnected.
        addWaitText()
    }

    /**
     * 展示等待提示
     * @param msg 提示内容
     */
    fun showWaitMessage(msg: String) {
        waitText?.text = msg
    }

    /**
     * 添加聊天列表
     */
    private fun addChatLog(context: Context) {
        chatLog = ChatLog(context)
        // Height 0 with weight 1 makes the list fill whatever the bottom view leaves;
        // unlockRichEditHeight restores exactly these values.
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1f)

        addView(chatLog, params)
    }

    /**
     * 生成faq
     */
    private fun emulateFaq(faqBo: FaqBo?) {
        val socsBo = SocsBo()
        // Brand and user ids are put on both the question message and the answer message.
        socsBo.brandId = AppConfigManager.getInstance().getServiceId()
        val user = UserManager.getInstance().loadUser()
        socsBo.userId = user.userId

        // The source emits one empty string. The first map builds and saves the question, then
        // shows it with the user avatar. The delay moves the work onto RxJava's computation
        // scheduler for one second. The answer is then built and sent from that thread, and
        // delivery switches to the main thread.
        Observable.create(EmptyStringSource)
                .map {
                    val message = MessageFactory.getInstance().buildTextMessage(faqBo?.question, socsBo)
                    MessageStore.getInstance().saveMessage(message)
                    message.headUrl = userUrl
                    val bo = MessageStore.getInstance().wrapByType(message)
                    // addData returns Unit, so Unit is what FaqAnswerMapper receives.
                    addData(bo)
                }
                .delay(1, TimeUnit.SECONDS)
                .map(FaqAnswerMapper(faqBo, socsBo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageObserver())

    }

    /**
     * Emits a single value and never completes, which is enough to drive the pipeline once.
     */
    private object EmptyStringSource : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            emitter.onNext("")
        }
    }


    private class FaqAnswerMapper(private val faqBo: FaqBo?, private val socsBo: SocsBo?) : Function<Unit, TextMessage> {

        override fun apply(k: Unit): TextMessage {
            val brandId = AppConfigManager.getInstance().getServiceId()
            val textMessage = MessageFactory.getInstance().buildTextMessage(faqBo?.answer, socsBo)
            // The answer gets command CMD_2102 and a token made from the brand id before it goes
            // over the socket.
            textMessage.cmd = Command.CMD_2102.cmd
            textMessage.token = MessageFactory.getInstance().createToken(brandId)
            ChatSocketManager.getInstance().sendOverSocket(textMessage)
            return textMessage
        }
    }

    /**
     * Ignores every callback, including errors, so the returned answer message is not shown by
     * this observer.
     */
    private class MessageObserver : Observer<Message> {
        override fun onComplete() {}

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: Message) {}

        override fun onError(e: Throwable) {}
    }

    /**
     * 发送文本消息
     * @param text 消息内容
     */
    override fun sendText(text: String?) {
        // Forwards to the online or offline handler picked by the last status change.
        messageHandler?.sendTextMessage(text)
    }


    override fun sendVoice(duration: Long, url: String?) {
        messageHandler?.sendVoiceMessage(duration, url)
    }

    override fun sendImage(file: WBFile?) {
        messageHandler?.sendImageMessage(file)
    }

    override fun openPhotoPicker() {
        // The keyboard is closed before the picker opens, and the picker gets the types stored by
        // setType.
        KeyboardUtils.hideSoftInput(this)
        ComplaintPresenter.Builder()
                .setContext(getContext())
                .build()
                .showPhotoPicker(photoSelectType, photoTailorType)
    }

    override fun hideLoading() {}

    override fun submitEvaluation(comment: Comment?) {
        messageHandler?.submitEvaluation(comment)
    }

    /**
     * Public so callers can add nodes; emulateFaq also uses it to show the FAQ question.
     */
    fun addData(bo: NodeBo<String, Any>) {
        chatLog?.addData(bo)
    }

    /**
     * 设置调起相册类型
     * @param photoSelectType
     * @param photoTailorType
     */
    fun setType(photoSelectType: String?, photoTailorType: String?) {
        // Used only by openPhotoPicker, so it must be called before the picker opens to take
        // effect.
        this.photoSelectType = photoSelectType
        this.photoTailorType = photoTailorType
    }
}
