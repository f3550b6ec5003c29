/*
 * Shows the shopping cart as a list whose bottom bar switches between checkout and a manage mode
 * that deletes the selected goods. The activity holds the adapter and two view flags, the mode and
 * select-all. The presenter set up in initPresenter does the loading, totals, removal and
 * checkout, and reports back through the contract's View methods such as setData, setAmount,
 * notifyItemChanged and showRemoveConfirm. Adapter listeners pass item-level events, such as
 * quantity changes, select-all changes and clearing invalid goods, on to the presenter. Listeners
 * set up in setEventAfterInit act through mPresenter and mAdapter, so they do nothing unless those
 * fields were set first.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.ShoppingListAdapter
import com.mirovik.qihang.wenbo.goods.contract.ShoppingListContract
import com.mirovik.qihang.wenbo.goods.presenter.ShoppingCartPresenter
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import kotlinx.android.synthetic.main.activity_shopping_list.*

class ShoppingListActivity : BaseAppCompatActivity(), ShoppingListContract.View {

    private var mAdapter: ShoppingListAdapter<NodeBo<String, Any>>? = null
    // True in manage mode. In that mode the pay button removes the selected goods, the total is
    // hidden and the title button reads "完成".
    private var isArrangement = false

    // Mirrors the select-all icon. It is changed by ivItem clicks, by mode switches and by the
    // adapter's onSelectAllChanged callback.
    private var isSelected = false

    private var mCommonDialog: CommonDialog? = null

    private var mPresenter: ShoppingListContract.Presenter? = null

    // Inflated in initialize. Its sync button gets a click listener only in setEventAfterInit, so
    // initialize has to run first.
    var mEmptyView: View? = null

    override fun getLayoutID(): Int = R.layout.activity_shopping_list

    override fun initialize() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mAdapter = ShoppingListAdapter(ArrayList())
        mAdapter?.setHeaderAndEmpty(true)
        recycler.adapter = mAdapter
        // 购物车为空时显示的View
        mEmptyView = layoutInflater.inflate(R.layout.layout_no_data_shopping_car, recycler.parent as ViewGroup, false)
        mAdapter?.setEmptyView(mEmptyView)
    }

    override fun synchronousShoppingCart() {
        // Delegates the cart sync to the router's shopping cart service.
        AppRouter.getInstance().startShoppingCartService()
    }

    override fun setEventAfterInit() {
        // Passes whatever mPresenter holds at this moment, so the presenter has to exist already.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        tvPay?.setOnClickListener {
            Tracker.ClickTracker.trackPayClick()
            // The same button deletes in manage mode and checks out otherwise.
            if (isArrangement) {
                mPresenter?.preRemoveData()
            } else {
                mPresenter?.checkoutOrder2()
            }
        }
        titleBar?.setTvRightTwoClickListener(object : GNavigationBar.RightTwoTextClickListener {
            override fun onRightTwoTextClick(line: View) {
                if (isArrangement) {
                    isArrangement = false
                    titleBar?.tvRightTwo?.text = "管理"
                    tvTotal?.visibility = View.VISIBLE
                    tvPay?.text = "结算"
                } else {
                    isArrangement = true
                    titleBar?.tvRightTwo?.text = "完成"
                    tvTotal?.visibility = View.GONE
                    tvPay?.text = "删除所选"
                }
                // Both directions clear every selection and the select-all icon, and then the
                // total is recomputed. No selection made for checkout carries over into deletion,
                // and none carries back.
                mAdapter?.selectAllData(false)
                isSelected = false
                setIvItemChecked(false)
                mPresenter?.onMoneyChanged()
            }
        })
        ivItem?.setOnClickListener {
            if (isSelected) {
                isSelected = false
                setIvItemChecked(false)
                mAdapter?.selectAllData(false)
            } else {
                isSelected = true
                setIvItemChecked(true)
                mAdapter?.selectAllData(true)
            }
            // The total is recomputed after every select-all toggle.
            mPresenter?.onMoneyChanged()
        }
        mAdapter?.setCleanClickListener(object : ShoppingListAdapter.ICleanClickListener {
            // The adapter reports select-all changes made through single items; isSelected, the icon
            // and the total are updated here.
            override fun onSelectAllChanged(aBoolean: Boolean) {
                isSelected = aBoolean
                setIvItemChecked(aBoolean)
                mPresenter?.onMoneyChanged()
            }
        })
        mAdapter?.setGoodsAmountChangedListener(object : ShoppingListAdapter.IGoodsAmountChangedListener {
            override fun onInvalidGoodsCleared() {
                mPresenter?.cleanInvalidData()
            }
        })
        mAdapter?.setNodeCheckedChangedListener(object : ShoppingListAdapter.INodeCheckedChangedListener {
            override fun onGoodsAmountChanged(groupPosition: Int, skuBo: SKUBo, childPosition: Int, amount: Int) {
                mPresenter?.onGoodsAmountChanged(groupPosition, skuBo, childPosition, amount)
            }
        })
        // The empty-state button opens GoodsTabFragment in a shell. Its argument is a ShellBo with
        // mode "normal", serialized to JSON.
        mEmptyView?.findViewById<TextView>(R.id.tvSynchronousShoppingCart)?.setOnClickListener {
            var shellBo = ShellBo()
            shellBo.mode = "normal"
            var default = GsonUtils.getInstance().toJson2(shellBo)

            AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name, default)
        }
    }

    override fun queryDataWhenCreate() {
        // Starts the first load in REFRESHING mode. Until the presenter reports otherwise, the
        // icon is reset and the total shows "0".
        mPresenter?.queryShoppingCart2(RequestMode.REFRESHING)
        setIvItemChecked(false)
        setAmount("0")
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun notifyDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun showRemoveConfirm() {
        mCommonDialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setMessage("确定要删除商品吗？")
            .setLeftText("确定")
            .setLeftListener(object : ILeftButtonClickListener {
                override fun onClick(view: View) {
                    // The left button, "确定", confirms the removal through the presenter. The right
                    // button only dismisses the dialog.
                    mPresenter?.removeData()
                }
            })
            .setRightText("我再想想")
            .setRightListener(object : IRightButtonClickListener {
                override fun onClick(view: View) {
                    mCommonDialog?.dismiss()
                }
            })
            .build()
        mCommonDialog?.show()
    }

    override fun notifyItemChanged(pos: Int) {
        // Refreshes a single row when the presenter changes one item, for example a quantity.
        mAdapter?.notifyItemChanged(pos)
    }

    override fun setData(nodeList: List<NodeBo<String, Any>>?) {
        // A null list is ignored and the current rows are kept. A non-null list replaces every
        // row.
        nodeList?.let { mAdapter?.setNewData(nodeList) }
    }

    private fun setIvItemChecked(boo: Boolean?) {
        // A null argument counts as unchecked, so only an explicit true shows the selected icon.
        if (null != boo && boo) {
            setIvItemImageDrawable(ContextCompat.getDrawable(this, R.drawable.mine_address_icon_selected))
        } else {
            setIvItemImageDrawable(ContextCompat.getDrawable(this, R.drawable.mine_address_icon_normal))
        }
    }

    private fun setIvItemImageDrawable(drawable: Drawable?) {
        ivItem?.setImageDrawable(drawable)
    }

    override fun detachView() {
        // Forwards detachment to the presenter, which drops its reference to this view.
        mPresenter?.detachView()
    }

    override fun refreshFinish() {
        // Ends the pull-to-refresh animation once the presenter has finished a load.
        refreshLayout?.finishRefresh()
    }

    override fun initPresenter() {
        // The activity is passed to the presenter twice and then attached as its view.
        mPresenter = ShoppingCartPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun setAmount(s: String?) {
        // Kotlin's toString on a null String returns "null", so a null amount is shown as that
        // text.
        tvTotal?.text = s.toString()
    }

}
