/*
 * Loads a master's artwork list page by page and pushes converted entries into a fragment-bound
 * view. setConfig reads the master id from the arguments, and attachView stores the view and
 * registers with the event bus. queryData fetches on an IO thread, delivers on the main thread and
 * stops at fragment destroy. detachView clears the view and unregisters the binder saved at
 * attach.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.customization.master.contract.MasterListVpContract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MasterDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.MasterNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MasterListVpPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>)
    : BaseAppCompatPresenter<FragmentEvent>(context, provider),
        MasterListVpContract.Presenter {

    private var view: MasterListVpContract.View? = null
    /**
     * Next 1-based page to request; a successful refresh sets it to 2, and each non-empty load
     * adds one, so 2 becomes 3.
     */
    private var pages = 1
    private var masterId: String? = null
    private var masterDbo: MasterDbo = MasterDbo.getInstance()
    private var disposable: GpolloBinder? = null

    override fun detachView() {
        view = null
        EventBus.unregister(disposable)
    }

    override fun queryData(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }
        // Pages are requested 20 items at a time, using whatever masterId held when the query ran,
        // including null.
        netInterface?.queryMasterCustomizationArtworkList(masterId, pages, 20)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        handleSuccess(no as MasterNo?)
                    }

                    override fun onFail(no: BaseNo?) {
                        handleFailure(no as MasterNo?)
                    }

                    private fun handleSuccess(no: MasterNo?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // The refresh fetched page 1, so the next load asks for page 2
                                // even if this refresh came back empty.
                                pages = 2
                                // A refresh re-enables further loading, undoing any earlier
                                // end-of-list signal.
                                view?.setLoading(true)
                                if (!no?.data?.list.isNullOrEmpty()) {

                                    view?.setData(masterDbo?.convertMasterNodeList(no!!.data.list))
                                }
                                view?.onRefreshComplete()
                            }
                            RequestMode.LOADING.operate -> {
                                if (!no?.data?.list.isNullOrEmpty()) {
                                    pages++
                                    view?.appendData(masterDbo?.convertMasterNodeList(no!!.data.list))
                                } else {
                                    // An empty page marks the end of the list; pages stays
                                    // unchanged, so a later refresh is needed to resume.
                                    view?.setLoading(false)
                                }
                                view?.hideLoading()
                            }
                        }
                    }

                    private fun handleFailure(no: MasterNo?) {
                        // Only a failure carrying this return code closes the view; any other
                        // failure just hides the loading indicator.
                        if (no?.returnCode == -10250000) {
                            view?.close()
                        }
                        view?.hideLoading()
                    }
                })
    }

    override fun attachView(view: MasterListVpContract.View?) {
        this.view = view
        // The returned binder is kept so detachView can unregister it, so attachView must run
        // before detachView.
        disposable = EventBus.register(this)
    }

    override fun setConfig(arguments: Bundle?) {
        // Yields null when the "id" key is absent; this must run before queryData for the id to be
        // sent.
        masterId = arguments?.getString("id")
    }
}
