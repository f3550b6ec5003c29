/*
 * Shows a list of liked articles for one user and hands every load and click to a presenter, which
 * reports back through the view-contract callbacks. onCreate reads the uid argument, initPresenter
 * creates and attaches the presenter, initialize builds the adapter and the RecyclerView, and
 * setEventAfterInit registers the presenter as the refresh and click listener. Lazy load and
 * resume ask for a refreshed first page, and setData or addData then fill the adapter. Checkbox
 * mode is kept in isShow, and checked items can be read back or sent to the presenter for unliking
 * as a comma-joined id string.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.mine.contract.UserBlogContract.LikeListPresenterContract
import com.mirovik.qihang.wenbo.mine.contract.UserBlogContract.LikeListViewContract
import com.mirovik.qihang.wenbo.mine.presenter.LikeListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 用户博文列表
 */
class ArticleListFragment
    :LazyFragment(), LikeListViewContract {
    // Set in initPresenter; every use is null-safe, so calls made before it exists do nothing.
    private var presenter: LikeListPresenterContract? = null
    // Filled in onCreate from the "data" argument, defaulting to "" when absent; the load methods
    // branch on whether it is empty.
    private var uid: String? = null
    var adapter: ArticleAdapter<NodeBo<String, Any>>? = null
        private set
    // Last checkbox visibility passed to showHideCheckBox, read back by isHiddenByParent.
    private var isShow = false

    override fun getLayoutID(): Int = R.layout.fragment_user_blog

    override fun initPresenter() {
        presenter = LikeListPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Relies on onCreate having run first, so the uid from the arguments is already set.
        presenter?.setUserId(uid)
        val articles = ArrayList<NodeBo<String, Any>>()
        // The list starts empty, so the empty layout shows until setData supplies data.
        adapter = ArticleAdapter(articles)
        (findCachedView(R.id.recycler) as RecyclerView?)?.layoutManager = LinearLayoutManager(appContext)
        (findCachedView(R.id.recycler) as RecyclerView?)?.adapter = adapter
        (findCachedView(R.id.recycler) as RecyclerView?)?.addItemDecoration(DrawableDividerDecoration(appContext, R.drawable.divider_f7f7f7_9, 0, 0, true, true))
        // The empty layout is attached to the same RecyclerView instance fetched through the view
        // cache.
        adapter?.setEmptyView(R.layout.layout_no_data_favorite_blog, findCachedView(R.id.recycler) as RecyclerView?)
    }

    override fun setEventAfterInit() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.setPullToRefreshListener(presenter)
        adapter?.setOnLikeClickListener(presenter as ArticleAdapter.OnLikeClickListener?)
        adapter?.setOnPraiseClickListener(presenter as ArticleAdapter.OnPraiseClickListener?)
    }

    // Nothing is stopped when lazy loading pauses.
    override fun pauseLazyData() {}

    // An empty uid loads the current user's own list, any other uid loads that user's list, and
    // both use REFRESHING.
    override fun loadLazyData() {
        if ("" == uid) {
            presenter?.loadMyLikeList(RequestMode.REFRESHING)
        } else {
            presenter?.loadLikeListById(uid, RequestMode.REFRESHING)
        }
    }

    // Repeats the lazy-load request so each resume reloads the first page.
    override fun resumeLazyData() {
        if ("" == uid) {
            presenter?.loadMyLikeList(RequestMode.REFRESHING)
        } else {
            presenter?.loadLikeListById(uid, RequestMode.REFRESHING)
        }
    }

    // Counts the checked articles in the adapter, and gives 0 when the adapter or its data
    // is null.
    val checkedCount: Int?
        get() {
            var count = 0
            adapter?.run {
                count = data?.count { (it?.bean as? Article2Bo)?.isCheck == true } ?: 0
            }
            return count

        }

    // Joins the feedId of every checked Article2Bo in adapter order, e.g. checked ids 7 and 9 give
    // "7,9". When none is checked, ids keeps its initial value and is still passed to the
    // presenter.
    override fun deleteBlog() {
        adapter?.run {
            var ids = ""
            data?.forEach {
                if (it?.bean is Article2Bo) {
                    var article = it?.bean as Article2Bo?
                    if (article?.run { isCheck } == true) {
                        // Only the first id is added without a leading comma.
                        ids = if ("" == ids) {
                            ids + article?.feedId
                        } else {
                            ids + "," + article?.feedId
                        }
                    }
                }
            }
            presenter?.unlikeArticle(ids)
        }
    }

    // Collects the checked Article2Bo objects in adapter order; the result is an empty list when
    // the adapter or its data is null.
    fun hideIfParentHidden(): List<Article2Bo> {
        val articleIds: MutableList<Article2Bo> = ArrayList()
        adapter?.run {
            data?.forEach {
                if (it?.getBean() is Article2Bo) {
                    val article = it?.getBean() as Article2Bo?
                    if (article != null && article.isCheck) {
                        articleIds.add(article)
                    }
                }
            }
        }
        return articleIds
    }

    fun isHiddenByParent(): Boolean {
        return isShow
    }

    // A null list is ignored, so the previous rows stay on screen.
    override fun setData(articles: List<NodeBo<String, Any>>?) {
        articles?.apply {
            adapter?.setNewData(this)
        }
    }

    // A null flag leaves the pull-up setting unchanged.
    override fun setLoadMoreEnabled(b: Boolean?) {
        b?.apply {
            (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.setCanPullUp(b)
        }
    }

    override fun finishRefresh() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.finishRefresh()
    }

    // Appends a further page after the existing rows.
    override fun addData(articles: List<NodeBo<String, Any>>?) {
        articles?.apply {
            adapter?.addData(this)
        }
    }

    override fun onDeleteSuccess() {}

    override fun showUnlikeError() {
        ToastUtils.showShort("操作失败")
    }

    /****
     * 显示或者隐藏前面的CheckBox
     */
    override fun showHideCheckBox(isShow: Boolean?) {
        // A null argument counts as false for both the stored flag and the adapter.
        this.isShow = isShow ?: false
        adapter?.setVisibleCheckbox(isShow ?: false)
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun finishLoadMore() {
        (findCachedView(R.id.refreshLayout) as WBRefreshLayout?)?.finishRefresh()
    }


    override fun showUnlikeSuccess(unLike: EmptyNo?) {

    }

    // With status 1 likeTotal goes up by one (4 becomes 5), otherwise it goes down by one; a null
    // feedSta skips the count change. isLike is then set to status, the node is written back at
    // its index, and the whole list is redrawn. A null node changes nothing.
    override fun onPraiseChanged(article: Article2Bo, status: Int, data: NodeBo<String, Any>?, holder: BaseViewHolder?) {
        adapter?.run {
            data?.apply {
                // Gives -1 when the node is no longer in the adapter, so the write-back is skipped
                // but the redraw still runs.
                var pos = adapter?.data?.indexOf(data) ?: -1

                if (status == 1) {
                    //点赞 总数+1
                    article.feedSta?.apply {
                        likeTotal = (article.feedSta?.likeTotal ?: 0) + 1
                    }
                } else {
                    article.feedSta?.apply {
                        likeTotal = (article.feedSta?.likeTotal ?: 0) - 1
                    }
                }
                article.isLike = status
                if (pos >= 0) {
                    adapter?.data?.set(pos, data)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // Same steps as onPraiseChanged, applied to favoriteTotal and isFavorited.
    override fun onFavoriteChanged(article: Article2Bo, status: Int, data: NodeBo<String, Any>?, holder: BaseViewHolder?) {
        adapter?.run {
            data?.apply {
                var pos = adapter?.data?.indexOf(data) ?: -1

                if (status == 1) {
                    //收藏 总数+1
                    article.feedSta?.apply {
                        favoriteTotal = (article.feedSta?.favoriteTotal ?: 0) + 1
                    }
                } else {
                    article.feedSta?.apply {
                        favoriteTotal = (article.feedSta?.favoriteTotal ?: 0) - 1
                    }
                }
                article.isFavorited = status
                if (pos >= 0) {
                    adapter?.data?.set(pos, data)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //       初始化在Fragment被创建的时候就接收到这个Uid
        uid = (arguments?.run { getString("data",) } ?: "")
    }

    // Views by id, created lazily on first lookup and emptied in onDestroyView.
    private var viewCache46: HashMap<Int?, View?>? = null

    // Returns null without caching while the fragment has no view. A null result from findViewById
    // is stored, but because the check is for null it is looked up again next time.
    override fun findCachedView(id: Int): View? {
        if (null == viewCache46) viewCache46 = HashMap()
        var view = viewCache46!![id]
        if (null == view) {
            val v = this.view ?: return null
            view = v.findViewById(id)
            viewCache46!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache46?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view never gets stale
        // references.
        clearViewCache()
    }

    companion object {
        fun newInstance(uid: String): ArticleListFragment {
            val fragment = ArticleListFragment()
            val args = Bundle()
            // Stored under "data", the key onCreate reads back.
            args.putString("data", uid) //如果这个uid是用户的,为"",这是传的数据
            fragment.arguments = args
            return fragment
        }
    }
}
