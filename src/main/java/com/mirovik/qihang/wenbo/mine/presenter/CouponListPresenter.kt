/*
 * Loads the signed-in user's coupons for one tab, a page at a time, and sends coupon taps to a
 * matching shopping screen. attachView stores the view and registers with the event bus, so an
 * exchange event triggers a refresh. detachView undoes both and resets the shared CouponDbo goods
 * map. setConfig stores the tab, and queryCouponList maps that tab to a coupon type. A refresh
 * replaces the list and a load-more appends to it, with page tracking the next page to request.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.CouponListContract
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponMatchingType
import com.mirovik.qihang.wenbo.pojo.bo.CouponType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.pojo.dbo.CouponDbo
import com.mirovik.qihang.wenbo.pojo.no.CouponListNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CouponListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>)
    : BaseAppCompatPresenter<FragmentEvent>(context, provider), CouponListContract.Presenter {

    private var view: CouponListContract.View? = null
    /**
     * Next page to request. A refresh resets it to 1 and a successful refresh sets it to 2, so the
     * first load-more asks for page 2.
     */
    private var page: Int = 1

    /**
     * Shared singleton whose goods map is cleared on detach and on every successful refresh.
     */
    private var couponDbo = CouponDbo.getInstance()
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Set only by setConfig from the "tab" argument and compared against CouponType names.
     */
    private var tab: String? = null

    override fun attachView(view: CouponListContract.View?) {
        this.view = view
        // The binder is kept so detachView can unregister this same registration.
        gpolloBinder = Gpollo.register(this)
    }

    override fun detachView() {
        this.view = null
        Gpollo.unregister(gpolloBinder)
        couponDbo?.resetGoodsMap()
    }

    override fun couponClick(couponBo: CouponBo?) {

        // A null coupon gives a null scope type, so no branch matches and the tap does nothing.
        val scopType = couponBo?.scopeType
        // 优惠券类型
        when {
            // 全部商品可用的优惠券
            scopType == CouponMatchingType.MATCHING_ALL.value -> {
                // All-goods coupons open the goods tab page inside a shell, passing a ShellBo with
                // mode "normal" as JSON.
                val bo: ShellBo? = ShellBo()
                bo!!.mode  = "normal"
                val jsonString = GsonUtils.getInstance().toJson2(bo)
                AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name,jsonString)
            }
            // 普通商品优惠券点击后调整到对应商品
            scopType == CouponMatchingType.MATCHING_APPOINT_GOODS.value -> {
                AppRouter.getInstance().openGoodsMatchingList(couponBo.couponId)

            }
            scopType == CouponMatchingType.MATCHING_APPOINT_BRAND.value -> {
            }
            scopType == CouponMatchingType.MATCHING_APPOINT_TYPE.value -> {
            }


        }
    }

    @EventSubscribe("event_coupon_exchange_coupon")
     fun onCouponExchanged() {
        // Reached through the registration made in attachView, so it only fires while a view is
        // attached. It reloads from page 1.
        queryCouponList(RequestMode.REFRESHING)
    }

    /**
     * 查询优惠券列表
     */
    override fun queryCouponList(mode: RequestMode) {
        if (mode.getOperate() == RequestMode.REFRESHING.getOperate()) {
            page = 1
        }
        // A null or unrecognised tab falls back to UNUSED. For example, tab "USED" requests
        // CouponType.USED.value.
        var type = CouponType.UNUSED
        // 根据不同的tab传不同的type
        if (tab == CouponType.UNUSED.name) {
            type = CouponType.UNUSED
        }else if (tab == CouponType.USED.name) {
            type = CouponType.USED
        } else if (tab == CouponType.INVALIDATE.name) {
            type = CouponType.INVALIDATE
        }
        // Fixed page size of 20.
        netInterface.queryCouponListByUser(type.value, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<CouponListNo, Any>(view))
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : Observer<CouponListNo> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(no: CouponListNo) {
                        if (mode.getOperate() == RequestMode.REFRESHING.getOperate()) {
                            // A load-more that returns data then increments it, for example 2 to
                            // 3.
                            page =2
                            view?.setLoadMoreEnabled(true)
                            couponDbo?.resetGoodsMap()
                            view?.setCouponList(no?.getData()?.getList())
                            view?.finishRefresh()
                        } else if (mode.getOperate() == RequestMode.LOADING.getOperate()) {
                            // A missing or empty page turns load-more off and leaves page
                            // unchanged.
                            if (no?.getData()?.getList() == null || no?.getData()?.getList()!!.isEmpty()) {
                                view?.setLoadMoreEnabled(false)
                            } else {
                                page++
                                view?.addCouponList(no?.getData()?.getList())
                            }
                            view?.finishLoadMore()
                        }
                    }

                    // On error both indicators are stopped but page and the list stay as they
                    // were, so a retry asks for the same page.
                    override fun onError(e: Throwable) {
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }

                    override fun onComplete() {
                    }
                })

    }

    override fun setConfig(arguments: Bundle?): String? {
        tab = arguments?.getString("tab")
        if (tab != null) {
            // view is set only in attachView, so this callback reaches the view only if attachView
            // ran first. The tab is returned either way.
            view?.onConfigLoaded()
        }
        return tab
    }
}
