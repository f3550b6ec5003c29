/*
 * Drives a screen listing cultural plans. attachView stores the view and registers with EventBus.
 * queryData sends the filter values as string parameters and gives the view either converted nodes
 * or an empty state. getMasterForService fetches one master's info, builds a MasterBo and opens a
 * chat through AppRouter. NetCallback objects receive the network results; their onSuccess and
 * onFail cast the response and pass it to a private handler. Handlers reach the screen only
 * through the nullable view field, so after detachView late results change nothing on screen.
 * Every method opens with a PatchProxy guard that returns early when a loaded patch handled the
 * call.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPlanListContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.dbo.CulturalDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CulturalPlanListNo
import com.mirovik.qihang.wenbo.pojo.no.MasterInfoNo
import com.mirovik.qihang.wenbo.util.MediaLoader
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Typed to ActivityEvent, so its requests follow the lifecycle of the activity whose provider is
 * passed to the base class.
 */
class CulturalPlanListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalPlanListContract.Presenter {

    /**
     * Null before attachView and after detachView; every callback uses safe calls on it, so
     * results arriving in those windows do not reach the screen.
     */
    private var view: CulturalPlanListContract.View? = null

    /**
     * Binder returned by EventBus.bind in attachView, kept so detachView can hand the same one to
     * EventBus.unbind.
     */
    private var gpolloBinder: GpolloBinder? = null

    override fun detachView() {
        // When a Robust patch supports this method, the patched code has already run and the
        // original body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3223, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Clearing the view here means any callback still in flight no longer touches the screen.
        view = null;
        EventBus.unbind(this.gpolloBinder);
    }

    /**
     * Builds the filter map, runs the request off the main thread and delivers the outcome on it;
     * deliveryDate is passed through unchanged.
     */
    override fun queryData(priceMin: Int, priceMax: Int, quantityMin: Int, quantityMax: Int, deliveryDate: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(priceMin, priceMax, quantityMin, quantityMax, deliveryDate), this, changeQuickRedirect, false, 3224, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // prices are sent in cents
        val params: MutableMap<String, String> = HashMap();
        // For example, a priceMin of 25 becomes the string "2500"; quantities are sent as given.
        params["priceMin"] = (priceMin * 100).toString();
        params["priceMax"] = (priceMax * 100).toString();
        params["quantityMin"] = quantityMin.toString();
        params["quantityMax"] = quantityMax.toString();
        params["deliveryDate"] = deliveryDate;

        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // neither callback runs after that.
        netInterface.queryPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3231, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // A null response passes the nullable cast; a response of another BaseNo
                        // type would throw ClassCastException here.
                        handleSuccess(no as CulturalPlanListNo?);
                    }

                    override fun onFail(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3233, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        handleFail(no as CulturalPlanListNo?);
                    }

                    private fun handleFail(no: CulturalPlanListNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3232, arrayOf<Class<*>>(CulturalPlanListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Only ends loading; the current list stays as it is and no empty state is
                        // shown.
                        view?.finishLoad()
                    }

                    private fun handleSuccess(no: CulturalPlanListNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3230, arrayOf<Class<*>>(CulturalPlanListNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // A null response, null data, null list and a list of 0 items all take the
                        // empty branch instead of calling setData.
                        if (no?.data?.list == null || no.data.list.isEmpty()) {
                            view?.showEmpty(true);
                        } else {
                            // Reached only when the list has at least one item; CulturalDbo
                            // converts the whole response into view nodes.
                            view?.setData(CulturalDbo.getInstance().convertCulturalPlan2NodeList(no));
                        }
                        // Runs after either branch, so loading ends on every success.
                        view?.finishLoad()
                    }
                })
    }

    /**
     * Shows loading, asks MediaLoader for the master's info, and on success opens a chat; the
     * request goes out only if build() returns non-null.
     */
    override fun getMasterForService(id: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 3225, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        view?.showLoading()
        MediaLoader.Builder().build()?.queryMasterInfo(id,
                object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3227, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        handleSuccess(no as MasterInfoNo?);
                    }

                    override fun onFail(no: BaseNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3229, arrayOf<Class<*>>(BaseNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        handleFail(no as MasterInfoNo?);
                    }

                    private fun handleFail(no: MasterInfoNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3228, arrayOf<Class<*>>(MasterInfoNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // A failure only hides loading; no chat is opened.
                        view?.hideLoading()
                    }

                    private fun handleSuccess(no: MasterInfoNo?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 3226, arrayOf<Class<*>>(MasterInfoNo::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Each field falls back to an empty string, so a response with no artist
                        // still yields a MasterBo with blank fields and still opens the chat.
                        val masterBo: MasterBo = MasterBo();
                        masterBo.coverUrl = no?.data?.artist?.coverUrl ?: "";
                        masterBo.setTitle(no?.data?.artist?.title ?: "");
                        masterBo.setTag(no?.data?.artist?.tag ?: "");
                        masterBo.setSubtitle(no?.data?.artist?.artistSubtitle ?: "");
                        // artistId is turned into a string only when artist is non-null; a null
                        // artist gives "" rather than "null".
                        masterBo.setArtistId(no?.data?.artist?.let { it.artistId.toString() } ?: "");
                        masterBo.setContent(no?.data?.artist?.content ?: "");
                        masterBo.setArtistTitle(no?.data?.artist?.artistTitle ?: "");
                        // The chat opens before loading is hidden.
                        AppRouter.getInstance().openChat(masterBo);
                        view?.hideLoading()
                    }
                })
    }

    /**
     * Must run before detachView, which unbinds the binder stored here.
     */
    override fun attachView(view: CulturalPlanListContract.View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 3221, arrayOf<Class<*>>(CulturalPlanListContract.View::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = view;
        gpolloBinder = EventBus.bind(this);
    }

    companion object {

        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
