/*
 * Shows a transparent dialog that lists selectable option nodes and lets the user buy, back a
 * crowdfunding campaign or add to the shopping cart. The caller sets its data through the setters,
 * then the base class lifecycle hooks build the status layout, the presenter and the adapter.
 * initialize copies the stored fields into the adapter and presenter once, so later setter calls
 * do not reach them. The presenter loads data on each resume and calls back through setData,
 * showLoading, hideLoading, close and synchronousShoppingCart. Adapter button clicks read the
 * current amount from the adapter and pass it to the matching presenter call.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.goods.adapter.GoodsPickDialogAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsPickDialogContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsPickDialogPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo
import com.mirovik.qihang.wenbo.widget.dialog.amount.AmountPanelDialog
import kotlinx.android.synthetic.main.fragment_goods_pick_dialog.*

class GoodsPickDialogFragment : BaseAppCompatDialogFragment(), GoodsPickDialogContract.View {
    private var mPresenter: GoodsPickDialogContract.Presenter? = null
    private var mAdapter: GoodsPickDialogAdapter<NodeBo<String, Any>>? = null
    private var mProductId: String? = null
    private var mBrandBo: BrandBo? = null
    private var mGoods: GoodsBo? = null
    // Passed to the presenter as is and stays 0 unless setCountControl runs before initialize.
    private var mCountControl = 0
    private var mCustomGoodsExtrasNo: CustomGoodsExtrasNo? = null
    private var mAmountPanelDialog: AmountPanelDialog? = null

    /**
     * 购物车模式
     */
    private var mShoppingCarMode = false

    /**
     * 状态框框
     */
    private var mGDirector: GDirector? = null
    private var mCrowdFundingId: String? = null
    private var mCrowdFunding: CrowdFundingBo? = null

    /**
     * 加入活动
     */
    private var isJoinAct: Boolean? = null

    private var mRecognitionAfterDay = 0
    private var mH5CustomGoodsBo: H5CustomGoodsBo? = null

    // The style resource sets the dialog's look, and the TransparentDialog class wraps it.
    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        return TransparentDialog(appContext, R.style.GoodsPickDialog)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_goods_pick_dialog
    }

    // Wraps llParent so loading and no-signal layouts can take the place of the content;
    // showLoading and hideLoading switch between them.
    override fun initGDirector() {
        mGDirector = GDirector.Builder(llParent)
            .setLoadingLayoutId(R.layout.layout_loading)
            .setErrorLayoutId(R.layout.layout_no_signal)
            .setLoadingText("正在加载...")
            .build()
    }

    override fun initPresenter() {
        mPresenter = GoodsPickDialogPresenter(appContext, this)
        mPresenter?.attachView(this)
    }

    // Read only in initialize, so it must be called before the dialog is shown.
    fun setRecognitionAfterDay(dayNum: Int) {
        mRecognitionAfterDay = dayNum
    }

    override fun initialize() {
        mAmountPanelDialog = AmountPanelDialog(appContext)
        // The adapter starts with an empty list, and setData later replaces its contents.
        mAdapter = GoodsPickDialogAdapter(ArrayList())
        // The adapter gets a context only while the fragment is attached to an activity.
        activity?.let {
            mAdapter?.setContext(it)
        }
        mAdapter?.setRecognitionAfterDay(mRecognitionAfterDay)
        mAdapter?.setShoppingCarMode(mShoppingCarMode)
        recycler.adapter = mAdapter
        // Hands every caller-set value to the presenter in one call, which loadSkuData then uses.
        mPresenter?.setConfig(
            mCrowdFundingId,
            mProductId,
            mGoods,
            mCustomGoodsExtrasNo,
            isJoinAct,
            mCountControl,
            mH5CustomGoodsBo
        )
    }

    fun setCountControl(countControl: Int) {
        mCountControl = countControl
    }

    override fun setEventAfterInit() {
        // A tap on the outer container closes the dialog, so the area around the content works as
        // an outside tap.
        flParent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        mAdapter?.setOptionClickListener(object : GoodsPickDialogAdapter.IOptionClickListener {
            override fun onOptionClick(value: String, optVal: Int) {
                mPresenter?.onOptionClick(value, optVal)
            }
        })
        mAdapter?.setBuyClickListener(object : GoodsPickDialogAdapter.IBuyClickListener {
            override fun onBuyClick() {
                // The amount is read from the adapter at click time, so edits made in the amount
                // panel are included.
                mPresenter?.checkoutNormalOrder(mAdapter?.getAmount())
            }
        })
        mAdapter?.setAmountListener(object : GoodsPickDialogAdapter.IAmountListener {
            override fun onAmountChanged(amount: Int) {}
            override fun onAmountClick() {
                // Opens a separate panel for typing a quantity; its result comes back through the
                // listener set below.
                mAmountPanelDialog?.show()
            }
        })
        mAdapter?.setCloseClickListener(object : GoodsPickDialogAdapter.ICloseClickListener {
            override fun onCloseClick() {
                dismiss()
            }
        })
        mAdapter?.setSupportClickListener(object : GoodsPickDialogAdapter.ISupportClickListener {
            override fun onSupportClick() {
                mPresenter?.checkoutCrowdFunding(mAdapter?.getAmount())
            }
        })
        mAdapter?.setShoppingCatClickListener(object : GoodsPickDialogAdapter.IShoppingCatClickListener {
            override fun onShoppingCatClick() {
                mPresenter?.addShoppingCart(mAdapter?.getAmount(), mBrandBo)
            }
        })
        mAmountPanelDialog?.setAmountChangeListener(object : AmountPanelDialog.AmountChangeListener {
            override fun onAmountChange(integer: Int?) {
                // A null amount from the panel becomes 1, so the adapter never receives null.
                mAdapter?.setAmount(integer ?: 1)
            }
        })
    }

    // Called by the presenter; the router starts the shopping cart service so the cart can sync
    // after an add.
    override fun synchronousShoppingCart() {
        AppRouter.getInstance().startShoppingCartService()
    }

    fun setProductId(id: String?) {
        mProductId = id
    }

    override fun showLoading() {
        mGDirector?.showLoading()
    }

    override fun hideLoading() {
        mGDirector?.showContent()
    }

    override fun close() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The SKU data reloads on every resume, including when the user returns from another
        // screen.
        mPresenter?.loadSkuData()
    }

    override fun onPause() {
        // The amount panel is closed before pausing so it does not stay open on its own.
        mAmountPanelDialog?.dismiss()
        super.onPause()
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        mAdapter?.setNewData(list)
    }

    override fun detachView() {
        mPresenter?.onDetach()
    }

    fun setShoppingCarMode(shoppingCar: Boolean?) {
        // A null value means normal mode, not shopping cart mode.
        mShoppingCarMode = shoppingCar ?: false
    }

    fun setJoinAct(joinAct: Boolean) {
        isJoinAct = joinAct
    }

    fun setBrandBo(brandBo: BrandBo?) {
        mBrandBo = brandBo
    }

    fun setGoods(goods: GoodsBo?) {
        mGoods = goods
    }

    fun setCrowFunding(crowdFunding: CrowdFundingBo?) {
        // Only the id goes into the presenter config; the whole object is kept in mCrowdFunding.
        mCrowdFundingId = crowdFunding?.crowdFundingId
        mCrowdFunding = crowdFunding
    }

    fun setCustomGoodsExtras(customGoodsExtrasNo: CustomGoodsExtrasNo?) {
        mCustomGoodsExtrasNo = customGoodsExtrasNo
    }

    fun setH5CustomGoodsBo(h5CustomGoodsBo: H5CustomGoodsBo) {
        mH5CustomGoodsBo = h5CustomGoodsBo
    }
}
