/*
 * Sends a complaint raised from a dialog to the server and tells the user how it went. attachView
 * stores the view and registers this presenter on the event bus, and detachView clears the view
 * and unregisters that same binding, so attachView must run before detachView. complaint runs the
 * request on the io scheduler and delivers the result on the main thread. The subscription ends
 * when the fragment is destroyed, and only a successful result closes the dialog.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.ComplaintDialogContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComplaintDialogPresenter : BaseAppCompatPresenter<FragmentEvent>, ComplaintDialogContract.Presenter {

    private var IView: ComplaintDialogContract.View? = null

    private var mGpollo: GpolloBinder? = null

    constructor(context: Context, provider: LifecycleProvider<FragmentEvent>) : super(context, provider)

    override fun attachView(view: ComplaintDialogContract.View?) {
        IView = view
        mGpollo = Gpollo.register(this)
    }

    override fun complaint(
      type: Int,
      id: Int,
      content: String,
      sourceType: Int,
      commentId: String
    ) {
        // The two empty strings fill fixed argument slots, and content is passed before id, which
        // is the reverse of this method's own parameter order.
        netInterface.complaint(
          type,
          content,
          id,
          "",
          "",
          sourceType,
          commentId).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(object : NetCallback<EmptyNo>() {
              override fun onSuccess(t: EmptyNo?) {
                  ToastUtils.showShort("举报成功")
                  // After detachView, IView is null, so a late success only shows the toast and
                  // closes nothing.
                  IView?.dismissDialog()
              }

              override fun onFail(t: EmptyNo?) {
                  ToastUtils.showShort("举报失败")
              }
          })
    }


    override fun detachView() {
        IView = null
        Gpollo.unregister(mGpollo)
    }
}
