/*
 * Shows a dialog that lists coupons the user can claim, split between this view and a presenter.
 * The presenter is created when the layout is inflated and reads the fragment arguments. It loads
 * the list, then reports back through setCouponList and onCouponObtained, and taps on a coupon's
 * claim button are forwarded to it. The adapter and empty view are built in initListeners but only
 * get their click handlers in initObservers, so that step must come later or the safe calls
 * silently skip them.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.adapter.CouponDialogAdapter
import com.mirovik.qihang.wenbo.mine.contract.CouponDialogContract.Presenter as CouponDialogContractPresenter
import com.mirovik.qihang.wenbo.mine.contract.CouponDialogContract.View as CouponDialogContractView
import com.mirovik.qihang.wenbo.mine.presenter.CouponDialogPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import kotlinx.android.synthetic.main.fragment_coupon_dialog.*

/**
 * 优惠券领取弹窗
 */
class CouponDialogFragment : BaseAppCompatDialogFragment(), CouponDialogContractView {

    // Null until onLayoutInflated, so any call made through it before then is skipped.
    private var presenter: CouponDialogContractPresenter? = null
    private var adapter: CouponDialogAdapter<CouponBo>? = null
    // Inflated in initListeners; initObservers hooks its tvContent text to open the goods page.
    var mEmptyView: View? = null

    /**
     * 构建footer
     */
    private fun createFooterView(): View? {
        // The parent only supplies layout params, and false keeps the view unattached here; the
        // cast throws if the list's parent is not a ViewGroup.
        val footerView = layoutInflater?.inflate(
                R.layout.layout_footer,
                recycler.parent as ViewGroup,
                false
        )

        return footerView
    }

    /**
     * 构建header
     */
    private fun createHeaderView(): View? {
        val headerView = layoutInflater?.inflate(
                R.layout.layout_header_12,
                recycler.parent as ViewGroup,
                false
        )
        return headerView
    }

    override fun onLayoutInflated() {
        presenter = CouponDialogPresenter(appContext, this)
        presenter?.attachView(this)
    }

    // 初始化列表
    override fun initListeners() {
        //设置配置项
        presenter?.setConfig(arguments)

        //=====优惠券=====
        adapter = CouponDialogAdapter(mutableListOf())
        // The adapter starts with an empty list; rows arrive later through setCouponList.
        adapter?.bindToRecyclerView(recycler)
        adapter?.setHeaderView(createHeaderView())
        adapter?.setFooterView(createFooterView())
        //设置暂无数据视图
        adapter?.emptyView?.findViewById<TextView>(R.id.tvContent)?.text = getString(R.string.coupon_obtain2)
        adapter?.setHeaderFooterEmpty(false, false)

        mEmptyView = layoutInflater.inflate(
                R.layout.layout_no_data_deal,
                recycler.parent as ViewGroup,
                false
        )

        // This replaces whatever empty view the adapter had before.
        adapter?.emptyView = mEmptyView
    }

    override fun loadData() {
        // The rows are delivered through setCouponList.
        presenter?.queryCouponList()
    }

    override fun initObservers() {
        // 关闭按钮
        ivClose?.setOnClickListener { dismiss() }

        //优惠券
        adapter?.setOnCouponClickListener(object : CouponDialogAdapter.OnCouponClickListener {
            override fun onCouponClick(bo: CouponBo?) {

            }
        })
        //点击领取
        adapter?.setOnObtainClickListener(object : CouponDialogAdapter.OnObtainClickListener {
            override fun onObtainClick(bo: CouponBo?) {
                // Claiming is left to the presenter; bo may be null and is passed on unchanged.
                presenter?.couponObtainClick(bo)
            }
        })

        //跳转到商品页
        mEmptyView?.findViewById<TextView>(R.id.tvContent)?.setOnClickListener {
            // Opens the goods tab page by its class name, passing a ShellBo serialised to JSON
            // with mode set to normal.
            AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name,
                    GsonUtils.getInstance().toJson2(
                            ShellBo().apply {
                                mode = "normal"
                            }
                    ))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {

        var dialog = TransparentDialog(context, R.style.popupFragmentDialog)
        // Touching outside the dialog cancels it, so it closes the same way as the close icon.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun releaseResources() {
        // Pairs with attachView in onLayoutInflated.
        presenter?.detachView()
    }

    override fun onCouponObtained(bo: CouponBo?) {
        // The row shows this mark only if bo is the same object held in the adapter's list,
        // because notifyDataSetChanged redraws every row from that list. A null bo skips the mark
        // but still refreshes the list and shows the success toast.
        bo?.userReceivedCount = 1
        adapter?.notifyDataSetChanged()
        ToastUtils.showShort("领取成功")
    }

    override fun setCouponList(dataList: List<CouponBo>?, id: String?) {
        // The id is handed over even when dataList is null, in which case no rows are added.
        adapter?.setCouponId(id)
        dataList?.let {
            adapter?.addData(dataList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_dialog
    }

    companion object {
        /**
         * The string is stored under the key data, and initListeners passes the whole arguments
         * bundle to the presenter's setConfig.
         */
        fun newInstance(data: String): CouponDialogFragment {
            val bundle = Bundle()
            bundle.putString("data", data)
            val fragment = CouponDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
