/*
 * Drives an order list screen: it keeps the view, adapter and fragment manager handed in by its
 * host, pages through orders from the network, and runs per-order actions such as cancel, delete,
 * confirm receipt and remind seller. queryOrder keeps a page counter that a refresh resets and
 * each successful load advances, and results pass through the shared OrderDbo instance before
 * reaching the view. attachView sets the view and registers with EventBus, and detachView undoes
 * both and resets OrderDbo's goods map. Cancel, delete and receive each go through a yes/no
 * CommonDialog built with the stored fragment manager. A delete-sync event removes the row at the
 * last clicked position if its order id still matches.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.order.adapter.OrderListAdapter
import com.mirovik.qihang.wenbo.order.contract.OrderListContract
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.OrderDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.OrderListNo
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 订单列表Presenter
 */
class OrderListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), OrderListContract.Presenter {

    /**
     * Nullable, and every callback reaches it through a safe call, so responses that arrive after
     * detachView are dropped.
     */
    private var view: OrderListContract.View? = null // 视图

    private var tabName: String? = null // tab 名称
    /**
     * The next page to request, starting at 1.
     */
    private var page = 1 // 页码
    /**
     * Sent as the query's mode filter. Bundle.getInt returns 0 for a missing key, so a bundle
     * without "mode" sets 0, not 99.
     */
    private var requestMode: Int? = 99 // 请求数据类型

    /**
     * -1 means no row has been clicked yet, and onOrderListDeleteSync then does nothing.
     */
    private var position = -1 // 当前位置
    private var adapter: OrderListAdapter<OrderBo>? = null // 适配器
    private var lifecycleHelper: GpolloBinder? = null // EventBus
    private var dialog: CommonDialog? = null // 消息提示Dialog
    private var fragmentManager: FragmentManager? = null // 碎片管理器
    /**
     * Shared instance that sorts each response before display; detachView clears its goods map.
     */
    private var orderDbo: OrderDbo =
        OrderDbo.getInstance()

    override fun attachView(view: OrderListContract.View?) {
        this.view = view
        // The returned handle is kept so that detachView can unregister with it.
        lifecycleHelper = EventBus.register(this)
    }

    /**
     * A null bundle leaves the defaults in place.
     */
    override fun setConfig(bundle: Bundle?) {
        if (bundle != null) {
            tabName = bundle.getString("tab")
            requestMode = bundle.getInt("mode")
        }
    }

    override fun setAdapter(adapter: OrderListAdapter<OrderBo>?) {
        this.adapter = adapter
    }

    override fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Worked example: a refresh requests page 1 and on success sets page to 2; a load-more then
     * requests page 2 and, if that page has rows, moves page to 3. An empty page stops further
     * load-more and leaves page unchanged.
     */
    override fun queryOrder(mode: RequestMode) {
        // 刷新，重置页码
        if (mode.operate == RequestMode.REFRESHING.operate) page = 1

        // Requests 20 orders per page, with requestMode falling back to 99 when null.
        netInterface.queryOrder(
            20,
            page,
            0,
            "",
            requestMode ?: 99,
            "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<OrderListNo>() {
                // Only the spinners stop and page is not changed, so a retry asks for the same
                // page.
                override fun onFail(no: OrderListNo?) {
                    view?.stopRefresh()
                    view?.stopLoadMore()
                }

                override fun onSuccess(no: OrderListNo?) {
                    when (mode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            // Page 1 has just been shown, so the next load-more must ask for page
                            // 2.
                            page = 2
                            view?.setLoadMoreEnable(true)
                            view?.setData(orderDbo.sortOrderType(no))
                            view?.stopRefresh()
                        }
                        RequestMode.LOADING.operate -> {
                            // A null or empty list marks the end of the data.
                            if (no?.data?.list == null ||
                                no.data.list.isEmpty()) {
                                view?.setLoadMoreEnable(false)
                            } else {
                                page++
                                view?.addData(orderDbo.sortOrderType(no))
                            }
                            view?.stopLoadMore()
                        }
                    }
                }
            })
    }

    /**
     * Bound until DESTROY_VIEW, so no toast is shown once the fragment's view is gone.
     */
    override fun remindOrder(orderId: Long) {
        netInterface.remindOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(RemindOrderObserver())
    }

    override fun detachView() {
        view = null

        // EventBus
        EventBus.unregister(lifecycleHelper)

        // Clears OrderDbo's goods map when the screen goes away.
        orderDbo.resetGoodsMap()
    }

    override fun orderReceive(bo: OrderBo?) {
        // A null bo sends order id 0.
        netInterface.receiveOrder(bo?.orderId ?: 0L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo) {
                    view?.updateOrder(bo)
                }

                override fun onFail(no: EmptyNo) {}
            })
    }

    /**
     * The position is saved so the delete-sync event can later find and remove the row.
     */
    override fun itemClick(holder: BaseViewHolder?, bo: OrderBo?, position: Int) { // 获取点击位置，用于删除同步使用
        this.position = position
        AppRouter.getInstance().openOrderDetails(bo?.orderId)
    }

    override fun orderCancelClick(holder: BaseViewHolder?, bo: OrderBo?) {
        orderCancel(bo)
    }

    override fun confirmClick(holder: BaseViewHolder?, bo: OrderBo?) {
        showReceiveConfirm(bo)
    }

    override fun orderReturnProgress(holder: BaseViewHolder?, bo: OrderBo?) {
        // 走客服逻辑
        bo?.let {
            it.orderId
            // Opens the refund progress screen only when csOrderDetailId is non-null; otherwise
            // the click does nothing.
            it.csOrderDetailId?.let { csOrderDetailId ->
                AppRouter.getInstance().openRefundProgressActivity(
                    "${it.orderId}",
                    csOrderDetailId,
                    it.orderDetailCSType)
            }
        }
    }

    override fun alertClick(holder: BaseViewHolder?, bo: OrderBo?) {
        remindOrder(bo?.orderId ?: 0L)
    }

    override fun logisticsTraceClick(holder: BaseViewHolder?, bo: OrderBo?) {
        AppRouter.getInstance().openLogisticsTrace("${bo?.orderId}")
    }

    override fun orderDeleteClick(holder: BaseViewHolder?, bo: OrderBo?) {
        orderDelete(bo)
    }

    override fun evaluationClick(holder: BaseViewHolder?, bo: OrderBo?) {
        AppRouter.getInstance().openEvaluation("${bo?.orderId}")
    }

    override fun paymentClick(holder: BaseViewHolder?, bo: OrderBo?) {
        AppRouter.getInstance().openPaymentPick("${bo?.orderId}")
    }

    override fun orderCancel(bo: OrderBo?) {
        showDialog(
            "要取消此订单？",
            object : IRightButtonClickListener {
                override fun onClick(v: View?) {
                    // Bound until DESTROY rather than DESTROY_VIEW, so the request outlives a
                    // destroyed view and only the view calls are skipped through the null check.
                    netInterface.cancelOrder(bo?.orderId ?: 0L, "", "", "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(object : NetCallback<EmptyNo>() {
                            override fun onSuccess(t: EmptyNo?) {
                                view?.updateOrder(bo)
                            }

                            override fun onFail(t: EmptyNo?) {}
                        })
                    // Dismisses as soon as the request is sent, without waiting for the result.
                    dialog?.dismiss()
                }
            })
    }

    override fun orderDelete(bo: OrderBo?) {
        showDialog(
            "要删除此订单？",
            object : IRightButtonClickListener {
                override fun onClick(v: View?) {
                    netInterface.deleteOrder(bo?.orderId ?: 0L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(object : NetCallback<EmptyNo>() {
                            override fun onSuccess(t: EmptyNo?) {
                                // A successful delete removes the row, while a successful cancel
                                // or receive only updates it through updateOrder.
                                view?.removeOrder(bo)
                            }

                            override fun onFail(t: EmptyNo?) {}
                        })
                    dialog?.dismiss()
                }
            })
    }

    private fun showReceiveConfirm(bo: OrderBo?) {
        showDialog(
            "是否确认收货？",
            object : IRightButtonClickListener {
                override fun onClick(v: View?) {
                    // orderReceive sends the request and updates the row on success.
                    orderReceive(bo)
                    dialog?.dismiss()
                }
            })
    }

    /**
     * 消息提示
     *
     * @param content  消息内容
     * @param rightButtonClickListener 确定监听
     */
    private fun showDialog(
        content: String,
        rightButtonClickListener: IRightButtonClickListener) {
        // Each call builds a new dialog and replaces the field, so both buttons' dismiss calls act
        // on the newest dialog.
        dialog = CommonDialog.Builder()
            .setFragmentManager(fragmentManager)
            .setTitle(content)
            .setContent("")
            .setLeftText("否")
            .setLeftListener(object : ILeftButtonClickListener {
                override fun onClick(view: View?) {
                    dialog?.dismiss()
                }
            })
            .setRightText("是")
            .setRightListener(rightButtonClickListener)
            .build()
        // Shown with the fragment manager from setFragmentManager.
        dialog?.show()
    }

    // 订单列表删除事件同步
    @EventSubscribe(value = ["event_order_list_delete_sync"])
    fun onOrderListDeleteSync(orderId: Long?) {
        // Worked example: the user opened row 3 and the details screen deletes that order. Row 3
        // is removed only if the list still has more than 3 items and row 3 has that same order
        // id, so a list that changed in between is left alone.
        if (position < 0) return
        if (adapter?.data != null &&
            (adapter?.data?.size ?: 0 > position) &&
            adapter?.data?.get(position)?.orderId == orderId) {
            // 移除本地数据
            adapter?.data?.removeAt(position)
            // Refreshes the whole list rather than a single row.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A nested class, not an inner one, so it has no access to the view and only shows a toast.
     */
    class RemindOrderObserver : NetCallback<EmptyNo>() {
        override fun onFail(no: EmptyNo?) {
            ToastUtils.showLong("发送失败")
        }

        override fun onSuccess(no: EmptyNo?) {
            ToastUtils.showLong("已提醒卖家发货")
        }
    }
}
