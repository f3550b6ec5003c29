/*
 * Shows the messages on one customization request, then clears its unread count. The request comes
 * as JSON through setExtraData. queryData reads its id and sends the converted messages to the
 * view; only after that success does it send the clear request for the same id. Both requests are
 * dropped when the activity is destroyed, and a tap on a message reopens the request's detail.
 */
package com.mirovik.qihang.wenbo.customization.manual.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.manual.contract.QuestionCustomContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.CustomServiceDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationMessageListNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 定制问答：查询留言，并把该需求的未读留言标为已读
 */
class QuestionCustomPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), QuestionCustomContract.Presenter {

    private var view: QuestionCustomContract.View? = null
    private var binder: GpolloBinder? = null
    /**
     * Set only by setExtraData; while null, queryData sends an empty id and onItemClick has
     * nothing to open.
     */
    private var userCustomizationBo: UserCustomizationBo? = null

    override fun attachView(view: QuestionCustomContract.View?) {
        this.view = view
        this.binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    /**
     * "data" is the UserCustomizationBo json the list passed on.
     */
    override fun setExtraData(bundle: Bundle?) {
        userCustomizationBo = GsonUtils.getInstance().fromJson(bundle?.getString("data"), UserCustomizationBo::class.java)
    }

    override fun queryData() {
        // The id is captured once here and reused by clearUnreadCount, so both requests name the
        // same customization request.
        val id = userCustomizationBo?.id ?: ""
        netInterface.queryCustomizeMessageList(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<UserCustomizationMessageListNo>() {
                override fun onSuccess(no: UserCustomizationMessageListNo?) {
                    // An empty list still shows the placeholder message of the conversion.
                    view?.setData(CustomServiceDbo.getInstance().convertQuestionNodeList(no?.data?.list))
                    // Runs after setData and only on success, so a failed load leaves the unread
                    // count untouched.
                    clearUnreadCount(id)
                }

                // Other failures change nothing on screen.
                override fun onFail(no: UserCustomizationMessageListNo?) {
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                }
            })
    }

    /**
     * A message opens the request it belongs to.
     */
    override fun onItemClick() {
        val id = userCustomizationBo?.id ?: return
        AppRouter.getInstance().openQuestionDetail(id)
    }

    /**
     * Success and failure are both ignored, and nothing retries; the callbacks exist only so the
     * request is subscribed and sent.
     */
    private fun clearUnreadCount(id: String) {
        netInterface.queryCustomizeClearOrderCount(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                }

                override fun onFail(no: EmptyNo?) {
                }
            })
    }
}
