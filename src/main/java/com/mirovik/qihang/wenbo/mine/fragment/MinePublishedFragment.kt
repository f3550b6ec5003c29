/*
 * Shows a user's own articles or the articles they commented on, in a RecyclerView whose header
 * holds a tab title and a total count. A popup on the tab title switches between the two lists.
 * The presenter does the loading: this fragment passes it the list type and query requests, and
 * the presenter calls back the View methods to replace, append or clear rows, set the count and
 * end the refresh layout's spinner. Setup runs as initPresenter, initialize and setEventAfterInit;
 * data first loads when the page becomes visible to the user. Favorite and like results change
 * counters on the existing row object and redraw the whole list.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MinePublishedContract
import com.mirovik.qihang.wenbo.mine.presenter.MinePublishedPresenter
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo
import com.mirovik.qihang.wenbo.util.FontManager
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import com.mirovik.qihang.wenbo.widget.popupwindow.WBPopupWindow
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

/**
 * 我发布的和我评论的列表页面
 */
class MinePublishedFragment : LazyFragment(), MinePublishedContract.View {

    /**
     * Null until initPresenter runs, so every use goes through a safe call. The same object also
     * serves as the adapter's click listener and the refresh layout's listener.
     */
    private var presenter: MinePublishedContract.Presenter? = null

    private var adapter: ArticleAdapter<NodeBo<String, Any>>? = null

    private var tabName: String? = null

    // 1: 我发布的, 2: 我评论的
    private var listType = 0

    /**
     * Built once in initialize and kept as the adapter header, so it stays visible above both the
     * rows and the empty view.
     */
    private var headerView: View? = null

    private var tabTitleView: TextView? = null

    private var countView: TextView? = null

    /**
     * Kept so the next popup, or a choice made inside it, can dismiss the one currently shown.
     */
    private var popupWindow: WBPopupWindow? = null

    companion object Factory {

        /**
         * The tab name is stored in arguments under "tab". Fragment arguments survive recreation,
         * so onCreate can read it back.
         */
        fun newInstance(tabName: String): MinePublishedFragment {
            val args = Bundle()
            args.putString("tab", tabName)

            val fragment = MinePublishedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_mine_published
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, tabName stays null.
        arguments?.run {
            val tabName = getString("tab")
            this@MinePublishedFragment.tabName = tabName
        }
    }

    private fun createHeaderView(): View? {
        val inflater = layoutInflater
        // The recycler must already exist in the inflated view; otherwise the non-null cast fails.
        // The parent is used only for layout params, since attachToRoot is false.
        val parent = view?.findViewById<RecyclerView>(R.id.recycler)?.parent as ViewGroup
        val view = inflater.inflate(R.layout.recycler_item_mine_publish_header, parent, false)
        // These two views exist only after this runs, so setEventAfterInit binds the tab click
        // only if initialize ran first.
        tabTitleView = view.findViewById(R.id.tvComment)
        countView = view.findViewById(R.id.tvCount)
        return view
    }

    /**
     * Stores type 1 here and in the presenter before querying, so later paging uses the same type.
     * The list then refreshes from 0, and the title and popup are updated.
     */
    private fun switchToPublish() {
        listType = 1
        presenter?.setListType(listType)
        presenter?.queryList(0, RequestMode.REFRESHING, listType)
        tabTitleView?.text = "我发布的"
        popupWindow?.dismiss()
    }

    /**
     * Same as switchToPublish but for type 2. onFirstUserVisible calls it, so the comment list is
     * the default.
     */
    private fun switchToComment() {
        listType = 2
        presenter?.setListType(listType)
        presenter?.queryList(0, RequestMode.REFRESHING, listType)
        tabTitleView?.text = "我评论的"
        popupWindow?.dismiss()
    }

    override fun initPresenter() {
        // The presenter gets both the application context and this view, and is then attached,
        // presumably so callbacks can reach this view.
        presenter = MinePublishedPresenter(appContext, this)
        presenter?.attachView(this)
    }

    /**
     * The adapter starts on an empty mutable list so that later setNewData and addData calls have
     * a list to work on. setHeaderAndEmpty(true) keeps the header shown together with the no-data
     * layout.
     */
    override fun initialize() {
        val articles = mutableListOf<NodeBo<String, Any>>()
        adapter = ArticleAdapter(articles)
        adapter?.setTypeface(FontManager.getInstance().typeface)

        headerView = createHeaderView()
        adapter?.addHeaderView(headerView)

        view?.findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(appContext)
        view?.findViewById<RecyclerView>(R.id.recycler)?.addItemDecoration(LinearDividerDecoration(appContext, R.drawable.divider_f7f7f7_9, 0, 1))
        view?.findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data_article, view?.findViewById<RecyclerView>(R.id.recycler))
    }

    /**
     * This hook and the next two do nothing; loading starts in onFirstUserVisible.
     */
    override fun loadLazyData() {
    }

    override fun resumeLazyData() {
    }

    override fun pauseLazyData() {
    }

    /**
     * The comment list is queried right away. When user info arrives, onUserInfoLoaded asks the
     * presenter to refresh again.
     */
    override fun onFirstUserVisible() {
        presenter?.queryLiteUserInfo()
        switchToComment()
    }

    override fun setEventAfterInit() {
        adapter?.setOnLikeClickListener(presenter)
        adapter?.setOnPraiseClickListener(presenter)

        // The presenter handles both pull-down refresh and pull-up load-more.
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)

        tabTitleView?.setOnClickListener {
            showTypePopup(it)
        }

        // The delete key joins masterId, documentType and documentId with underscores; for example
        // 7, 2 and 15 give "7_2_15". A null bo puts the text "null" in each slot.
        adapter?.setOnDeleteClickListener(object : ArticleAdapter.OnDeleteClickListener {
            override fun onDeleteClick(bo: MinePublishBo?) {
                AppRouter.getInstance().showDeleteDialog(
                    "${bo?.masterId}_${bo?.documentType}_${bo?.documentId}",
                    "event_mine_article_delete_confirm",
                    appContext
                )
            }
        })
    }

    /**
     * Null data is ignored. Otherwise the list is first cleared and then given the new rows.
     */
    override fun replaceDocuments(data: List<NodeBo<String, Any>>?) {
        if (data != null) {
            adapter?.setNewData(null)
            adapter?.setNewData(data)
        }
    }

    /**
     * Also resets the header count to zero, so it matches the empty list.
     */
    override fun clearDocuments() {
        adapter?.setNewData(mutableListOf())
        countView?.text = "全部博文(0)"
    }

    /**
     * Null or empty pages leave the current rows unchanged.
     */
    override fun appendDocuments(data: List<NodeBo<String, Any>>?) {
        if (data != null && data.size > 0) {
            adapter?.addData(data)
        }
    }

    override fun queryPublishList() {
        presenter?.loadData()
    }

    /**
     * A null position scrolls to position 0, which is the header row.
     */
    fun scrollToPosition(position: Int?) {
        view?.findViewById<RecyclerView>(R.id.recycler)?.smoothScrollToPosition(position ?: 0)
    }

    override fun onBatchDelete(empty: EmptyNo?) {
    }

    /**
     * A flag of 1 adds one to favoriteTotal, and any other value subtracts one. A missing total
     * counts as 0, so a null total with flag 0 becomes -1. The row is written back at the index of
     * doc, and all rows are redrawn.
     */
    override fun updateFavorite(
        doc: NodeBo<String, Any>?,
        bo: MinePublishBo,
        flag: Int,
        holder: BaseViewHolder?
    ) {
        doc ?: return
        adapter?.run {
            val index = data?.indexOf(doc) ?: -1
            if (flag == 1) {
                bo.feedInfo?.feedSta?.favoriteTotal = (bo.feedInfo?.feedSta?.favoriteTotal ?: 0) + 1
            } else {
                bo.feedInfo?.feedSta?.favoriteTotal = (bo.feedInfo?.feedSta?.favoriteTotal ?: 0) - 1
            }
            bo.feedInfo?.setIsFavorited(flag)

            data?.set(index, doc)

            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same counting as updateFavorite, applied to likeTotal and the like flag.
     */
    override fun updateLike(
        doc: NodeBo<String, Any>?,
        bo: MinePublishBo,
        flag: Int,
        holder: BaseViewHolder?
    ) {
        doc ?: return
        adapter?.run {
            val index = data?.indexOf(doc) ?: -1
            if (flag == 1) {
                bo.feedInfo?.feedSta?.likeTotal = (bo.feedInfo?.feedSta?.likeTotal ?: 0) + 1
            } else {
                bo.feedInfo?.feedSta?.likeTotal = (bo.feedInfo?.feedSta?.likeTotal ?: 0) - 1
            }
            bo.feedInfo?.setIsLike(flag)

            data?.set(index, doc)

            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The user info is handed to the adapter before the refresh, so rows drawn after it can use
     * it.
     */
    override fun onUserInfoLoaded(bo: UserInfoBo?) {
        adapter?.setUserInfo(bo)
        adapter?.notifyDataSetChanged()

        presenter?.onRefresh()
    }

    /**
     * A null value counts as false, which turns pull-up loading off.
     */
    override fun setCanLoadMore(canLoadMore: Boolean?) {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(canLoadMore ?: false)
    }

    /**
     * Refreshing and loading both end with the same complete() call.
     */
    override fun finishRefreshing() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.complete()
    }

    override fun finishLoading() {
        view?.findViewById<WBRefreshLayout>(R.id.refreshLayout)?.complete()
    }

    // 弹出“我评论的/我发布的”类型选择框
    private fun showTypePopup(anchor: View?) {
        // Any popup already showing is closed, and a new one is built on each tap.
        popupWindow?.dismiss()

        if (anchor != null) {
            popupWindow = WBPopupWindow(appContext)
                .setContentView(R.layout.popupwindow_mine5_article_type)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .setWidth(ConvertUtils.dp2px(135F))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(0)
                .setDimValue(1.0F)
                .setDimColor(ContextCompat.getColor(appContext, R.color.color_transparent))
                .apply()

            if (popupWindow != null && popupWindow?.isShowing() == true) {
                popupWindow?.dismiss()
            }

            popupWindow?.showAtAnchorView(anchor, 2, 4, 0, ConvertUtils.dp2px(6F))

            // One variable is reused for both choices. Each choice switches the list, which also
            // dismisses the popup, and then records a click event.
            var contentView = popupWindow?.getView(R.id.tvComment) as TextView?
            contentView?.setOnClickListener {
                switchToComment()
                Tracker.ClickTracker.trackCommentTabClick()
            }

            contentView = popupWindow?.getView(R.id.tvPublish) as TextView?
            contentView?.setOnClickListener {
                switchToPublish()
                Tracker.ClickTracker.trackPublishTabClick()
            }
        }
    }

    /**
     * The count shows 0 when the response, its data or its total is missing.
     */
    override fun updateTotalCount(data: MinePublishListNo?) {
        countView?.text = "全部博文(${data?.data?.total ?: 0})"
    }
}
