/*
 * Keeps the crowdfunding channel's cart badge in step with the stored cart count. attachView binds
 * this object to the annotation-driven EventBus and pushes the current count at once, and each
 * cart-count-changed event pushes it again. detachView clears the view and unbinds the binder
 * saved by attachView.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.CrowdFundingContract
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 众筹频道：购物车角标跟随购物车数量
 */
class CrowdFundingPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), CrowdFundingContract.Presenter {

    private var view: CrowdFundingContract.View2? = null
    private var gpollo: GpolloBinder? = null

    override fun attachView(view: CrowdFundingContract.View2?) {
        this.view = view
        // Binding comes before the first read, so a count change posted after binding also reaches
        // onShoppingCartNumChanged.
        gpollo = EventBus.bind(this)
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpollo)
    }

    /**
     * Rereads the stored count rather than taking it from the event, and updates only while a view
     * is attached.
     */
    @EventSubscribe("event_shopping_cart_num_changed")
    fun onShoppingCartNumChanged() {
        view?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }
}
