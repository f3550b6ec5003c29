/*
 * Lists the coupons that can apply to an order and hands each tap to the presenter. setConfig
 * reads the extras and returns the id of the coupon already chosen, which the adapter marks as
 * selected. The list is queried once when the screen is created and shown through setCouponList.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.adapter.CouponSelectAdapter
import com.mirovik.qihang.wenbo.mine.contract.CouponSelectContract
import com.mirovik.qihang.wenbo.mine.presenter.CouponSelectPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import kotlinx.android.synthetic.main.activity_coupon_select.*

/**
 * 选择优惠券："event" 为结果事件，"data" 为订单商品，"id" 为已选的优惠券
 */
class CouponSelectActivity : BaseAppCompatActivity(), CouponSelectContract.View {

    private var mPresenter: CouponSelectContract.Presenter? = null
    private var mAdapter: CouponSelectAdapter<CouponBo>? = null

    override fun getLayoutID(): Int = R.layout.activity_coupon_select

    override fun initPresenter() {
        mPresenter = CouponSelectPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // Created empty; the selected id is set before it is bound to the recycler.
        mAdapter = CouponSelectAdapter(ArrayList())
        // The coupon chosen before is shown selected.
        mAdapter?.setDefaultCouponId(mPresenter?.setConfig(intent?.extras))
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter
        // The no-data layout shows when there are no coupons.
        mAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun setEventAfterInit() {
        mAdapter?.setOnCouponClickListener(object : CouponSelectAdapter.OnCouponClickListener {
            override fun onCouponClick(coupon: CouponBo?) {
                // The tapped coupon, possibly null, is passed on as it is.
                mPresenter?.couponClick(coupon)
            }
        })
    }

    override fun queryDataWhenCreate() {
        // Queried only on creation, not on each return to the screen.
        mPresenter?.queryCouponList()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun setCouponList(list: List<CouponBo>?) {
        // A null list becomes empty, which shows the no-data layout.
        mAdapter?.setNewData(list ?: ArrayList())
    }
}
