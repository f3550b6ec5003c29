/*
 * Shows article search results in a pull-to-refresh RecyclerView and hands loading, paging and
 * clicks to a presenter that calls back into this view. newInstance puts the tab key and mode into
 * the arguments. initPresenter creates the presenter, and initialize passes those arguments to it
 * through setConfig, then builds the adapter with its header and empty view. setEventAfterInit
 * wires the refresh layout and the adapter listeners to the presenter. Every presenter call is
 * null-safe, so if the presenter does not exist yet these steps silently do nothing.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.search.contract.articlesearch.ArticleSearchContractPresenter
import com.mirovik.qihang.wenbo.search.contract.articlesearch.ArticleSearchContractView
import com.mirovik.qihang.wenbo.search.presenter.ArticleSearchPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import kotlinx.android.synthetic.main.fragment_article.*
import java.util.ArrayList

class ArticleSearchFragment : LazyFragment(), ArticleSearchContractView {

    private var presenter: ArticleSearchContractPresenter? = null
    companion object {
        const val SEARCH_TAB = "search"
        const val NORMAL_MODE = "NORMAL"

        /**
         * The presenter reads the key under "tab" and the mode under "mode" from this bundle when
         * initialize calls setConfig.
         */
        fun newInstance(key: String, mode: String): ArticleSearchFragment {
            val fragment = ArticleSearchFragment()
            val bundle = Bundle()
            bundle.putString("tab", key)
            bundle.putString("mode", mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_article
    }

    override fun initPresenter() {
        presenter = ArticleSearchPresenter(appContext, this)
        presenter?.attachView(this)
    }

    private var adapter: ArticleAdapter<NodeBo<String, Any>>? = null

    private var optionDialog: WBOptionDialog? = null
    private var rlNoData: View? = null
    private var tvItem: TextView? = null
    override fun initialize() {
        // The presenter gets the raw arguments bundle, so it must already exist, and the tab and
        // mode set by newInstance are read from here.
        presenter?.setConfig(arguments)

        adapter = ArticleAdapter(ArrayList())
                .apply {
                    setTypeface(TypefaceUtils.getInstance().getTypeface())
                    // headerView is a getter that inflates a new view on every read. It is read
                    // only once here, so rlNoData and tvItem end up pointing into this header.
                    addHeaderView(headerView)
                }
        recycler.layoutManager = LinearLayoutManager(appContext)
        recycler?.addItemDecoration(
            DrawableDividerDecoration(
                appContext,
                R.drawable.divider_f7f7f7_9,
                0,
                0,
                false,
                true
            )
        )
        recycler?.adapter = adapter
        adapter?.setEmptyView(
            R.layout.layout_no_data_article, recycler
        )
    }

    /**
     * Each read inflates the header into the recycler's parent without attaching it, and reassigns
     * rlNoData and tvItem. Casting appContext to BaseActivity throws if the context is any other
     * type.
     */
    private val headerView: View?
        get() = (appContext as BaseActivity)
                .layoutInflater
                .inflate(R.layout.recycler_header_recomment, recycler.parent as ViewGroup, false)
                ?.apply {
                    rlNoData = findViewById(R.id.rlNoData)
                    tvItem = findViewById<TextView>(R.id.tvItem)
                            ?.apply {
                                visibility = View.GONE
                            }
                }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(presenter)
        // The presenter is cast with a plain as, so a non-null presenter that does not implement
        // these listener interfaces throws ClassCastException.
        adapter?.setOnLikeClickListener(presenter as ArticleAdapter.OnLikeClickListener?)
        adapter?.setOnPraiseClickListener(presenter as ArticleAdapter.OnPraiseClickListener?)
        adapter?.setOnItemClickListener(object : ArticleAdapter.OnItemClickListener {
            override fun onItemClick(item: Any?, holder: BaseViewHolder?) {
                presenter?.onItemClick(item, holder)
            }

        })
    }

    /**
     * Starts the first load and author setup, then enables both pull-down refresh and pull-up
     * paging.
     */
    override fun queryDataWhenCreate() {
        presenter?.apply {
            refreshArticleList()
            initAuthor()
        }
        setPullDownEnable(true)
        setPullUpEnable(true)
    }

    override fun onFirstUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun setEmptyView() {

    }

    /**
     * An empty page is ignored, so the adapter is neither changed nor notified.
     */
    override fun addData(list: List<NodeBo<String, Any>>) {
        if (list.isNotEmpty()) {
            adapter?.addData(list)
        }
    }

    override fun setPullDownEnable(enable: Boolean) {
        refreshLayout?.setCanPullDown(enable)
    }

    override fun setPullUpEnable(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    /**
     * An empty result shows the no-data block inside the header and clears the list. A non-empty
     * result hides it, and tvItem stays hidden in both cases.
     */
    override fun setNewData(list: List<NodeBo<String, Any>>) {
        if (list.isEmpty()) {
            rlNoData?.visibility = View.VISIBLE
            tvItem?.visibility = View.GONE
            adapter?.setNewData(ArrayList())
        } else {
            tvItem?.visibility = View.GONE
            rlNoData?.visibility = View.GONE
            adapter?.setNewData(list)
        }
    }

    override fun onArticle2SmartAlert(list: List<NodeBo<String, Any>>) {
    }

    /**
     * Releases the option dialog when one is held, then detaches the view from the presenter.
     */
    override fun detachView() {
        optionDialog?.release()
        presenter?.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateLikeStatus(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        if (adapter == null || item == null) return
        // loc is the item's position in the adapter's list, found by indexOf, which returns -1
        // when the item is absent.
        val loc = adapter?.data?.indexOf(item) ?: -1
        // Status 1 adds one like and any other status removes one. For example, likeTotal 4 with
        // status 1 becomes 5, a null likeTotal with status 1 becomes 1, and a null feedSta leaves
        // the count untouched.
        if (status == 1) {
            bo.feedSta?.likeTotal = (bo.feedSta?.likeTotal ?: 0) + 1
        } else {
            bo.feedSta?.likeTotal = (bo.feedSta?.likeTotal ?: 0) - 1
        }
        bo.isLike = status
        // The item is written back at its own position and the whole list is redrawn, so the new
        // count and like state appear.
        adapter?.data?.set(loc, item)
        adapter?.notifyDataSetChanged()
    }

    override fun updatePraiseStatus(bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        // Same rule as updateLikeStatus but for favoriteTotal and isFavorited: status 1 adds one,
        // anything else removes one.
        if (adapter == null || item == null) return
        val loc = adapter?.data?.indexOf(item) ?: -1
        if (status == 1) {
            bo.feedSta?.favoriteTotal = (bo.feedSta?.favoriteTotal ?: 0) + 1
        } else {
            bo.feedSta?.favoriteTotal = (bo.feedSta?.favoriteTotal ?: 0) - 1
        }
        bo.isFavorited = status
        adapter?.data?.set(loc, item)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Ending a load-more uses the same finishRefresh call as finishRefresh.
     */
    override fun finishLoadMore() {
        refreshLayout?.finishRefresh()

    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    /**
     * Has the same effect as setPullUpEnable.
     */
    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }
}
