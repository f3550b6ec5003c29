/*
 * Shows the details of a custom goods item in a RecyclerView and opens the spec picker to order
 * it. initPresenter creates the presenter, attaches this view and passes mBundle. initialize
 * builds the adapter, setEventAfterInit wires the clicks, and queryDataWhenCreate starts the load,
 * whose result comes back through showData. Buying goes through LoginRequiredClickListener, while
 * the service button needs no login. The adapter pauses video when the screen leaves view and is
 * released before the presenter detaches.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsPickDialogFragment
import com.mirovik.qihang.wenbo.goods.adapter.GoodsDetailsAdapter
import com.mirovik.qihang.wenbo.goods.contract.CustomGoodsDetailsContract
import com.mirovik.qihang.wenbo.goods.presenter.CustomGoodsDetailsPresenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import kotlinx.android.synthetic.main.activity_custom_goods_details.*

/**
 * 定制商品详情：图文信息，选规格后按活动价下单
 */
class CustomGoodsDetailsActivity : BaseAppCompatActivity(), CustomGoodsDetailsContract.View {

    // Created in initPresenter; every call goes through safe calls, so a null presenter makes them
    // no-ops.
    private var presenter: CustomGoodsDetailsContract.Presenter? = null
    // Holds the detail rows and also receives the GoodsBo through setGoods.
    private var adapter: GoodsDetailsAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.activity_custom_goods_details

    override fun initPresenter() {
        presenter = CustomGoodsDetailsPresenter(this, this)
        presenter?.attachView(this)
        // The bundle is passed after attachView, so setConfig runs with the view already attached.
        presenter?.setConfig(mBundle)
    }

    override fun initialize() {
        adapter = GoodsDetailsAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setEventAfterInit() {
        // Unlike buying, the service click is not wrapped in a login check.
        tvService.setOnClickListener { presenter?.onServiceClick() }
        tvBuy.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.onBuyClick()
            }
        })
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
        // Video in the adapter is paused whenever the screen stops being visible.
        adapter?.pauseVideo()
    }

    override fun detachView() {
        // Adapter resources are released first, then the presenter drops this view.
        adapter?.retrieve()
        presenter?.detachView()
    }

    override fun showData(goodsBo: GoodsBo?, data: ArrayList<NodeBo<String, Any>>?) {
        adapter?.setGoods(goodsBo)
        adapter?.setNewData(data)
    }

    /**
     * 参加活动时按活动价与定制信息选规格
     */
    override fun showGoodsPick(goodsBo: GoodsBo?, customGoodsBo: H5CustomGoodsBo?) {
        val pickDialog = GoodsPickDialogFragment()
        pickDialog.setProductId(goodsBo?.id?.toString())
        pickDialog.setGoods(goodsBo)
        pickDialog.setBrandBo(goodsBo?.liteMerchant)
        // false puts the picker in buy mode; this screen never adds to the cart.
        pickDialog.setShoppingCarMode(false)
        pickDialog.setCustomGoodsExtras(customGoodsBo?.customGoodsExtrasNo)
        // Counts as joining the activity only when activityId is non-zero; a null customGoodsBo or
        // a null id gives 0, and so false.
        pickDialog.setJoinAct((customGoodsBo?.activityId ?: 0) != 0)
        // Falls back to 0 when the value is missing.
        pickDialog.setCountControl(customGoodsBo?.showCountControl ?: 0)
        // The custom goods object is set only when it is non-null.
        customGoodsBo?.let { pickDialog.setH5CustomGoodsBo(it) }
        pickDialog.show(supportFragmentManager, "customGoodsPickDialogFragment")
    }

    override fun showNotInServer(text: String?) {
        // Alert with an empty title and one "知道了" button; it is not cancelable, so only the button
        // closes it.
        DialogBuilder.AlertDialogBuilder()
                .setContext(this)
                .setTitle("")
                .setContent(text)
                .setConfirmText("知道了")
                .setCancelable(false)
                .build().show()
    }
}
