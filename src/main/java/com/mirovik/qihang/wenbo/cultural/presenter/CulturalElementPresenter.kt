/*
 * Loads the category list for a customization screen and passes it to the attached view.
 * attachView stores the view and registers this presenter with EventBus, and detachView clears the
 * view and unbinds it. getCategoryListByType runs the request on the IO scheduler, delivers the
 * result on the main thread and drops it once the activity is destroyed. A response that arrives
 * after detachView reaches no view, because every view call is null-safe.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CulturalElementPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalElementContract.Presenter {
    private var view: CulturalElementContract.View? = null
    /**事件订阅*/
    private var gpolloBinder: GpolloBinder? = null

    override fun attachView(view: CulturalElementContract.View?) {
        this.view = view
        gpolloBinder = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null

        EventBus.unbind(gpolloBinder)
    }

    override fun getCategoryListByType(type: Int) {
        val params = HashMap<String, String>()
        // Type 0 selects the first parent code, and any other value, not just 1, selects the
        // second.
        params["parentCode"] = if (type == 0) "customized_famouse" else "customized_designer"
        netInterface.getComplaintType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ComplaintTypeNo>() {
                    override fun onSuccess(no: ComplaintTypeNo?) {
                        // Only the first entry's list is shown. An empty outer list or any null
                        // level yields null, so nothing is shown.
                        val list = no?.data?.data?.firstOrNull()?.list
                        list?.let {
                            view?.showComplaintTypes(list)
                        }
                    }

                    // A failure leaves the view unchanged, so no loading state is cleared here.
                    override fun onFail(no: ComplaintTypeNo?) {

                    }

                })
    }

}
