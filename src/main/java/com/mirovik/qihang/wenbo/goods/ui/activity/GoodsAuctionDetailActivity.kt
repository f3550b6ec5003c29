/*
 * Shows an auction item's details as a list of NodeBo nodes. initPresenter creates and attaches
 * the presenter, and initialize gives it the bundle. Later, queryData sends nodes back through
 * showData, which replaces the adapter's list. The adapter also runs video playback, so the screen
 * pauses videos when it is hidden and releases them before it detaches the presenter. Sharing asks
 * the presenter for a ShareBuilder when the button is clicked, and showNotInServer opens an alert
 * with the given text that cannot be cancelled.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsAuctionDetailAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsAuctionDetailContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsAuctionDetailPresenter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_goods_auction_detail.*

/**
 * 拍品详情页面
 */
class GoodsAuctionDetailActivity : BaseAppCompatActivity(), GoodsAuctionDetailContract.View {


    private var presenter: GoodsAuctionDetailContract.Presenter? = null
    private var adapter: GoodsAuctionDetailAdapter<NodeBo<String, Any>>? = null

    //region lifecycle
    override fun getLayoutID(): Int {
        return R.layout.activity_goods_auction_detail
    }

    override fun initPresenter() {
        presenter = GoodsAuctionDetailPresenter(this, this).apply { attachView(this@GoodsAuctionDetailActivity) }
    }

    override fun initialize() {
        adapter = GoodsAuctionDetailAdapter(arrayListOf())
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
        recycler.adapter = adapter
        // Hands the bundle that opened this screen to the presenter.
        presenter?.setConfig(getBundle())
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {
        titleBar?.ivBack?.setOnClickListener { close() }
        // Because it overrides getClickInfo, the share builder is fetched from the presenter each
        // time the button is clicked, not once at setup.
        titleBar?.ivRightOne?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.share()
            }
        })
    }

    override fun viewWillAppear() {}

    override fun viewWillDisappear() {
        adapter?.pauseVideo()
    }

    override fun detachView() {
        // Videos are released before the presenter is detached, so playback ends while the
        // presenter is still attached.
        adapter?.releaseVideos()
        presenter?.detachView()
    }

    override fun showData(data: ArrayList<NodeBo<String, Any>>?) {
        // A null list leaves the current rows as they are, while any non-null list, even an empty
        // one, replaces them.
        data?.let {
            adapter?.setNewData(it)
        }
    }

    override fun notifyMediaChanged() {
        // Only row 0 is refreshed, so a media change redraws the first node without rebinding the
        // whole list.
        adapter?.notifyItemChanged(0)
    }

    override fun showGoodsPick(shoppingCar: Boolean?) {

    }

    override fun showNotInServer(text: String?) {
        DialogBuilder.AlertDialogBuilder().setContext(this).setTitle("").setMessage(text).setPositiveText("知道了")
            .setCancelable(false).build().showDialog()
    }
    //endregion
}
