/*
 * Shows the details of an artist's current news as a list of NodeBo nodes. initPresenter creates
 * and attaches the presenter, and initialize hands it the bundle and sets up an empty adapter.
 * queryData later returns a ContemporaryArtistNewsBo together with the node list through showData.
 * Only the node list reaches the screen, where setAdapterData swaps it into the adapter. Back
 * closes the page, and share asks the presenter for a ShareBuilder on each click.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.view.View

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.GoodsClassifyDetail4Adapter
import com.mirovik.qihang.wenbo.goods.contract.GoodsClassifyDetail4Contract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsClassifyDetail4Presenter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_goods_classify_detail4.*

/**
 * 时下艺术家状态详情
 */
class GoodsClassifyDetails4Activity : BaseAppCompatActivity(), GoodsClassifyDetail4Contract.View {
    private var presenter: GoodsClassifyDetail4Contract.Presenter? = null
    private var adapter: GoodsClassifyDetail4Adapter<NodeBo<String, Any>>? = null

    //region lifecycle
    override fun getLayoutID(): Int {
        return R.layout.activity_goods_classify_detail4
    }

    override fun initPresenter() {
        presenter = GoodsClassifyDetail4Presenter(this, this).apply { attachView(this@GoodsClassifyDetails4Activity) }
    }

    override fun initialize() {
        // Here the bundle reaches the presenter before the adapter is created.
        presenter?.setConfig(getBundle())
        adapter = GoodsClassifyDetail4Adapter(arrayListOf())
        // The adapter starts with an empty list and no empty view, so an empty result leaves the
        // list blank.
        recycler.adapter = adapter
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                close()
            }
        })
        ivShare?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.share()
            }
        })
    }

    override fun viewWillAppear() {}
    override fun viewWillDisappear() {}

    override fun detachView() {
        // Only the presenter is detached here, because this page has no video to release.
        presenter?.detachView()
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        // Returning SHARE makes the base activity use that transition mode when this page opens
        // and closes.
        return BaseActivity.TransitionMode.SHARE
    }
    //endregion

    //region UI
    /**
     * 显示全部数据
     * @param data 页面数据
     */
    override fun showData(contemporaryArtistNewsBo: ContemporaryArtistNewsBo?, data: ArrayList<NodeBo<String, Any>>?) {
        setAdapterData(data)
    }

    private fun setAdapterData(data: ArrayList<NodeBo<String, Any>>?) {
        // A null list leaves the current rows as they are, while any non-null list, even an empty
        // one, replaces them.
        data?.let {
            adapter?.setNewData(it)
        }
    }
    //endregion
}
