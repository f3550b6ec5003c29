/*
 * Shows a goods item's details and offers favorite, add-to-cart, buy, share and a cart shortcut
 * with a count badge. setConfig runs in initPresenter, but attachView waits until initialize has
 * built the adapter and badge. The data arrives through showData. showGoodsPick opens the spec
 * picker in cart mode or buy mode. Favorite and buy go through LoginRequiredClickListener;
 * add-to-cart, service, share and the cart icon do not.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsPickDialogFragment
import com.mirovik.qihang.wenbo.goods.adapter.GoodsDetailsAdapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsDetailsContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsDetailsPresenter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_goods_details.*
import q.rorbin.badgeview.Badge

/**
 * 商品详情：媒体、价格、优惠券、图文、规格、评价；选规格后加入购物车或立即购买
 */
class GoodsDetailsActivity : BaseAppCompatActivity(), GoodsDetailsContract.View {

    private var presenter: GoodsDetailsContract.Presenter? = null
    private var adapter: GoodsDetailsAdapter<NodeBo<String, Any>>? = null
    /**
     * Drawn on the title bar's second right icon; setShoppingCartNum updates it.
     */
    private var shoppingCartBadge: Badge? = null

    override fun getLayoutID(): Int = R.layout.activity_goods_details

    override fun initPresenter() {
        presenter = GoodsDetailsPresenter(this, this)
        presenter?.setConfig(mBundle)
    }

    override fun initialize() {
        adapter = GoodsDetailsAdapter(ArrayList())
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        shoppingCartBadge = BadgeHelper.getInstance().createBadge(titleBar?.ivRightTwo)
        // Attached only after the adapter and badge exist, so presenter callbacks made during
        // attach find them.
        presenter?.attachView(this)
    }

    override fun setEventAfterInit() {
        titleBar?.ivRightOne?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.share()
            }
        })
        // Opens the cart list whatever the login state.
        titleBar?.ivRightTwo?.setOnClickListener { AppRouter.getInstance().openShoppingList() }
        tvService.setOnClickListener { presenter?.onServiceClick() }
        tvFavorite.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.favorite()
            }
        })
        // Not wrapped in a login check, unlike favorite and buy.
        tvAddShoppingCart.setOnClickListener { presenter?.onAddShoppingCartClick() }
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
        // Adapter resources are released before the presenter drops this view.
        adapter?.retrieve()
        presenter?.detachView()
    }

    override fun showData(goodsBo: GoodsBo?, data: ArrayList<NodeBo<String, Any>>?) {
        adapter?.setGoods(goodsBo)
        adapter?.setNewData(data)
    }

    override fun setCollection() {
        tvFavorite.text = "已收藏"
    }

    override fun setUnCollection() {
        tvFavorite.text = "收藏"
    }

    /**
     * 规格弹框：加入购物车或立即购买
     */
    override fun showGoodsPick(goodsBo: GoodsBo?, shoppingCar: Boolean) {
        val pickDialog = GoodsPickDialogFragment()
        pickDialog.setProductId(goodsBo?.id?.toString())
        pickDialog.setGoods(goodsBo)
        pickDialog.setBrandBo(goodsBo?.liteMerchant)
        // true opens the picker for adding to the cart; false opens it for buying now.
        pickDialog.setShoppingCarMode(shoppingCar)
        pickDialog.show(supportFragmentManager, "goodsPickDialogFragment")
    }

    override fun setShoppingCartNum(num: Int) {
        // 0 hides the badge; any other value, negatives included, is set as the number.
        if (num == 0) {
            shoppingCartBadge?.hide(false)
        } else {
            shoppingCartBadge?.setBadgeNumber(num)
        }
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

    override fun showReportDialog(id: Int, sourceType: Int) {
        // ComplaintPresenter, imported under the alias WBOptionDialog, builds the complaint menu
        // for this id and sourceType with an empty third argument.
        WBOptionDialog.Builder().setContext(this).build().showComplaintMenu(id, sourceType, "")
    }
}
