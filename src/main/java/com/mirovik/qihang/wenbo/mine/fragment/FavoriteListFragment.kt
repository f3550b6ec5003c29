/*
 * Lists favourited goods or subjects, and the "tab" argument from newInstance reaches the
 * presenter through setConfig. The adapter sends goods and subject clicks and favourite cancels to
 * the presenter. The presenter reports back through the view calls that replace or append rows,
 * end loading, or remove a row. Loading starts when the fragment first becomes visible, and the
 * presenter listens to the refresh layout for pulls.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.adapter.FavoriteGoodsAdapter
import com.mirovik.qihang.wenbo.mine.contract.FavoriteListContract
import com.mirovik.qihang.wenbo.mine.presenter.FavoriteListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import kotlinx.android.synthetic.main.fragment_favorite_goods.*

/**
 * 收藏的商品或专题，"tab" 决定加载哪一种
 */
@Suppress("UNCHECKED_CAST")
class FavoriteListFragment : LazyFragment(), FavoriteListContract.View {

    // Created and attached in initPresenter.
    private var presenter: FavoriteListContract.Presenter? = null
    // Rows are typed with nullable keys and values; the listeners cast them for the presenter.
    private var adapter: FavoriteGoodsAdapter<NodeBo<String?, Any?>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_favorite_goods

    override fun initPresenter() {
        presenter = FavoriteListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Starts empty; the first refresh fills it.
        adapter = FavoriteGoodsAdapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.adapter = adapter
        // The tab picks the list; the user decides whether rows can be un-favourited.
        presenter?.setConfig(arguments)
        // Runs after setConfig, so the presenter has read the arguments before its user reaches
        // the adapter.
        adapter?.setUserInfo(presenter?.getUserInfo())
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(presenter)
        adapter?.setOnGoodsClickListener(object : FavoriteGoodsAdapter.OnGoodsClickListener {
            override fun onGoodsClick(helper: BaseViewHolder, goods: GoodsBo?, nodebo: NodeBo<String?, Any?>) {
                // This is an unchecked cast: generics are erased, so the node's contents are not
                // checked at run time, and the class-level suppression covers it.
                presenter?.goodsClick(helper, goods, nodebo as NodeBo<String, Any>)
            }
        })
        adapter?.setOnGoodsFavoriteCancelListener(object : FavoriteGoodsAdapter.OnGoodsFavoriteCancelListener {
            override fun onGoodsFavoriteCancel(helper: BaseViewHolder, goods: GoodsBo?, nodebo: NodeBo<String?, Any?>) {
                // Uses the same unchecked cast as the goods click.
                presenter?.goodsFavoriteCancel(helper, goods, nodebo as NodeBo<String, Any>)
            }
        })
        adapter?.setOnSubjectClickListener(object : FavoriteGoodsAdapter.OnSubjectClickListener {
            override fun onSubjectClick(helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>) {
                // Uses the same unchecked cast as the goods click.
                presenter?.subjectClick(helper, goodsbo, nodebo as NodeBo<String, Any>)
            }
        })
        adapter?.setOnSubjectFavoriteCancelListener(object : FavoriteGoodsAdapter.OnSubjectFavoriteCancelListener {
            override fun onSubjectFavoriteCancel(helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>) {
                // Uses the same unchecked cast as the goods click.
                presenter?.subjectFavoriteCancel(helper, goodsbo, nodebo as NodeBo<String, Any>)
            }
        })
    }

    override fun onFirstUserVisible() {
        // The first load waits until the fragment is first visible.
        presenter?.onRefresh()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    // Both tabs use the same empty view.
    override fun showGoodsTab() {
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    override fun showSubjectTab() {
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
    }

    // Toggles pulling up for more.
    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    // A null list becomes empty; goods and subject lists share the one adapter.
    override fun setGoodsList(list: List<NodeBo<String?, Any?>>?) {
        adapter?.setNewData(list ?: ArrayList())
    }

    // A null page is ignored.
    override fun addGoodsList(list: List<NodeBo<String?, Any?>>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    override fun setSubjectList(list: List<NodeBo<String?, Any?>>?) {
        adapter?.setNewData(list ?: ArrayList())
    }

    // A null page is ignored.
    override fun addSubjectList(list: List<NodeBo<String?, Any?>>?) {
        list?.let {
            adapter?.addData(it)
        }
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    // Ends load-more through finishRefresh as well.
    override fun finishLoadMore() {
        refreshLayout?.finishRefresh()
    }

    /**
     * An un-favourited row leaves the list.
     */
    override fun onGoodsFavoriteChanged(item: NodeBo<String, Any>) {
        removeItem(item)
    }

    override fun onSubjectFavoriteChanged(item: NodeBo<String, Any>) {
        removeItem(item)
    }

    // Finds the row by identity, not by equals. For rows [a, b, c] and item b, the index is 1 and
    // that row is removed. An equal but separate node, or a missing adapter, gives -1 and nothing
    // changes. Only the first match is removed.
    private fun removeItem(item: NodeBo<String, Any>) {
        // The cast to Any? lets === compare nodes typed with different nullability.
        val index = adapter?.data?.indexOfFirst { (it as Any?) === item } ?: -1
        if (index >= 0) {
            adapter?.remove(index)
        }
    }

    companion object {
        /**
         * The tab is read back by the presenter through setConfig(arguments) in initialize.
         */
        fun newInstance(tab: String): FavoriteListFragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment = FavoriteListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
