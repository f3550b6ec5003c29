/*
 * A lazily loaded list of artists. The fragment is created with a "mode" and an "extras" string,
 * which it passes to the presenter in initialize. The first query runs in loadLazyData, not at
 * creation. Pull gestures are mapped onto the presenter's onRefresh and loadMore, and element taps
 * are forwarded with their holder and view. Every view is looked up by id at call time, so the
 * calls do nothing while the fragment has no view. Subclasses change only which presenter
 * initPresenter builds.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.ArtistListContract
import com.mirovik.qihang.wenbo.blog.presenter.ArtistListPresenter
import com.mirovik.qihang.wenbo.goods.adapter.BlogListAdapter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.FontManager
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 非遗传承人列表，也用作按条件筛选的列表（mode 为 filter，由壳页面打开）
 */
open class BlogListFragment : LazyFragment(), ArtistListContract.ArtistListContractView {

    companion object {
        /**
         * Builds an instance whose arguments hold the given mode and extras.
         */
        fun create(mode: String, extras: String): BlogListFragment {
            return BlogListFragment().apply { arguments = createArguments(mode, extras) }
        }

        /**
         * The presenter reads "mode" and "extras" in setConfig.
         */
        fun createArguments(mode: String, extras: String): Bundle {
            val bundle = Bundle()
            bundle.putString("mode", mode)
            bundle.putString("extras", extras)
            return bundle
        }
    }

    /**
     * Protected so that a subclass's initPresenter can assign its own presenter. All other code
     * goes through this field.
     */
    protected var presenter: ArtistListContract.ArtistListContractPresenter? = null
    private var adapter: BlogListAdapter<NodeBo<String, Any>>? = null

    override fun getLayoutID(): Int = R.layout.fragment_blog_list

    override fun initPresenter() {
        presenter = ArtistListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The fragment itself is passed to the adapter along with the shared typeface.
        adapter = BlogListAdapter(ArrayList(), FontManager.getInstance().typeface, this)
        val recycler = view?.findViewById<RecyclerView>(R.id.recycler)
        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.adapter = adapter
        // The no-data view shows whenever the adapter holds no rows.
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
        // The arguments from createArguments reach the presenter here, before loadLazyData runs
        // the first query.
        presenter?.setConfig(arguments)
    }

    override fun setEventAfterInit() {
        // An adapter listener maps the layout's callbacks onto the presenter's onRefresh and
        // loadMore.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.onRefresh()
            }

            override fun onLoadMore() {
                presenter?.loadMore()
            }
        })
        adapter?.setOnShareElementClickListener(object : BlogListAdapter.OnShareElementClickListener {
            override fun onShareElementClick(holder: BaseViewHolder?, bo: CmsArtistBo, view: View?) {
                // The holder and tapped view are forwarded unchanged with the artist, so the
                // presenter can act on that exact view.
                presenter?.onElementClick(holder, bo, view)
            }
        })
        view?.findViewById<View>(R.id.ivService)?.setOnClickListener { presenter?.serviceClick() }
    }

    override fun loadLazyData() {
        // The first query runs only when the lazy base calls this, not in initialize.
        presenter?.queryGoodList()
    }

    /**
     * A filtered list stands on its own page, so it brings its own customer service button.
     */
    override fun showFilter(show: Boolean) {
        view?.findViewById<View>(R.id.ivService)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        // The presenter can replace the default linear layout manager set in initialize.
        view?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager = layoutManager
    }

    override fun setNewData(list: ArrayList<NodeBo<String, Any>>) {
        adapter?.setNewData(list)
    }

    override fun addData(list: ArrayList<NodeBo<String, Any>>) {
        adapter?.addData(list)
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(enable)
    }

    override fun finishRefresh() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun finishLoadMore() {
        // Load-more is ended with the same finishRefresh call as a refresh.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
