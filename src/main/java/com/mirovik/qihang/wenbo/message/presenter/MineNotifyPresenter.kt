/*
 * Keeps a local message store in step with the server and shows the current user's notifications
 * in the attached view's adapter. A refresh calls queryNewMessageList, which sends the local time
 * of the last stored message to the server, saves the returned messages as unread, reloads them
 * from the store and then ends the refresh. An item click marks that message read, writes it back
 * and reloads the list. The view is held only between attachView and detachView, and every call on
 * it is null-safe, so results that arrive with no view attached are dropped.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.message.contract.MineNotifyContract
import com.mirovik.qihang.wenbo.pojo.bo.LiteMessageBo
import com.mirovik.qihang.wenbo.pojo.dao.MessageDao
import com.mirovik.qihang.wenbo.pojo.no.FullMessageNo
import com.mirovik.qihang.wenbo.pojo.no.NewMessageListNo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MineNotifyPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(
    context, provider), MineNotifyContract.Presenter {
    /**
     * Null before attachView and after detachView; every view call below is skipped while it is
     * null.
     */
    private var IView: MineNotifyContract.View? = null

    override fun attachView(view: MineNotifyContract.View?) {
        IView = view
    }

    override fun detachView() {
        IView = null
    }

    /**
     * A null or empty result from the DAO becomes an empty list, so the filter always runs and the
     * adapter is reset instead of keeping old rows.
     */
    override fun queryMessages() {
        val messages = MessageDao.getInstance().queryMessagesByCreateTime(false)
        if (messages != null && messages.size > 0) {
            onGetNewMessageList(messages)
        } else {
            onGetNewMessageList(mutableListOf())
        }
    }

    // Shows only notifications (type 1) addressed to the current user
    private fun onGetNewMessageList(messages: List<WBMessage>?) {
        // With no user info the id falls back to 0, so only messages whose targetUserId is 0 pass;
        // e.g. for user 42, a type 1 message to 42 is kept and a type 2 message to 42 is not.
        val userId = UserManager.getInstance()?.getUserInfo()?.userId ?: 0
        if (messages != null) {
            val list: MutableList<WBMessage> = ArrayList()
            for (message in messages) {
                if (message.messageType == 1 && message.targetUserId == userId) {
                    list.add(message)
                }
            }
            // On null input this line is not reached and the adapter keeps its current data; an
            // empty list clears it.
            IView?.getAdapter()?.setNewData(list)
        }
    }

    override fun queryFullMessage(id: String?) {
        // Work runs on the io scheduler and results come back on the main thread; the binding ends
        // the stream when the fragment pauses, so later results are not delivered.
        netInterface
            .getFullMessage(id)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Any) {
                    // Expects the stream to emit a FullMessageNo; any other type fails this cast.
                    handleFullMessage(o as FullMessageNo)
                }

                override fun onError(e: Throwable) {
                    IView?.onGetFullMessageError(e)
                }

                override fun onComplete() {}
                fun handleFullMessage(no: FullMessageNo) {}
            })
    }

    override fun queryNewMessageList() {
        val messageDAO: MessageDao? = MessageDao.getInstance()
        val wbMessage: WBMessage? = messageDAO?.lastMessage
        // The local time of the message returned by lastMessage goes to the server; with no stored
        // message an empty string is sent.
        val localTime = if (wbMessage != null) wbMessage.localTime else ""
        netInterface.getNewMessageList(localTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Any) {
                    handleNewMessageList(o as NewMessageListNo)
                }

                private fun handleNewMessageList(no: NewMessageListNo) {
                    // A response without data or list saves nothing but still reloads and ends the
                    // refresh.
                    if (no.data?.list == null) {
                        // The time is read once per response, so every message in one batch shares
                        // the same local time.
                        insertDBMessage(mutableListOf(), TimeUtils.getNowString())
                    } else {
                        insertDBMessage(no.data.list, TimeUtils.getNowString())
                    }
                    // The reload follows the save so the new rows are shown, and refreshFinish
                    // comes after the adapter has the new list.
                    queryMessages()
                    IView?.refreshFinish()
                }

                override fun onError(e: Throwable) {
                    // Errors also end the refresh, so the view is not left refreshing after a
                    // failed request.
                    IView?.onGetNewMessageListError(e)
                    IView?.refreshFinish()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Sets the read flag in memory, writes it through the DAO and reloads so the item is redrawn
     * from the store.
     */
    override fun elementItemClick(view: View?, message: WBMessage?, position: Int) {
        if (message != null) {
            val isRead: Int? = message.isRead
            message.isRead = 1
        }
        updateDBMessage(message)
        queryMessages()
    }

    override fun insertDBMessage(messageBos: List<LiteMessageBo?>?, localTime: String?) {
        // Null or empty input saves nothing and null elements are skipped; e.g. three items with
        // one null save two messages, each unread with the given local time.
        if (messageBos != null && !messageBos.isEmpty()) {
            var messageBo: LiteMessageBo?
            for (i in messageBos.indices) {
                messageBo = messageBos[i]
                if (messageBo != null) {
                    val message = liteMessageConvertMessage(messageBo)
                    message.localTime = localTime
                    message.isRead = 0
                    MessageDao.getInstance().saveMessage(message)
                }
            }
        }
    }

    override fun updateDBMessage(message: WBMessage?) {
        MessageDao.getInstance().updateMessageIsRead(message)
    }

    /**
     * Copies twelve fields one to one; localTime and isRead are not copied.
     */
    override fun messageConvertLiteMessage(message: WBMessage): LiteMessageBo {
        val messageBo = LiteMessageBo()
        messageBo.actionMeta = message.actionMeta
        messageBo.actionType = message.actionType
        messageBo.createTime = message.createTime
        messageBo.id = message.id
        messageBo.messageType = message.messageType
        messageBo.sourceUserId = message.sourceUserId
        messageBo.sourceUserName = message.sourceUserName
        messageBo.sysId = message.sysId
        messageBo.targetType = message.targetType
        messageBo.title = message.title
        messageBo.targetUserId = message.targetUserId
        messageBo.content = message.content
        return messageBo
    }

    /**
     * The reverse of messageConvertLiteMessage over the same twelve fields; localTime and isRead
     * stay unset here and insertDBMessage fills them in.
     */
    override fun liteMessageConvertMessage(bo: LiteMessageBo): WBMessage {
        val wbMessage = WBMessage()
        wbMessage.actionMeta = bo.actionMeta
        wbMessage.actionType = bo.actionType
        wbMessage.createTime = bo.createTime
        wbMessage.id = bo.id
        wbMessage.messageType = bo.messageType
        wbMessage.sourceUserId = bo.sourceUserId
        wbMessage.sourceUserName = bo.sourceUserName
        wbMessage.sysId = bo.sysId
        wbMessage.targetType = bo.targetType
        wbMessage.title = bo.title
        wbMessage.targetUserId = bo.targetUserId
        wbMessage.content = bo.content
        return wbMessage
    }
}
