/*
 * Shows one plaza category's feed in a RecyclerView and serves as the view that a presenter fills.
 * The fragment handles only display and user input, and all loading and actions go to the
 * presenter. The category arrives through arguments and is handed to the presenter. initialize
 * builds the adapter, and setEventAfterInit routes adapter, refresh, scroll and button events to
 * the presenter. loadLazyData then picks which requests to send from the category's id and
 * fragmentType. Results come back through the ArticleView callbacks, which write into the shared
 * adapter.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.ArticleContract
import com.mirovik.qihang.wenbo.blog.listener.OnScrollChangeListener
import com.mirovik.qihang.wenbo.blog.presenter.BlogArticle2Presenter
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.global.adapter.UserScrollAdapter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import com.mirovik.qihang.wenbo.widget.divider.DrawableDividerDecoration
import kotlinx.android.synthetic.main.fragment_blog_article2.*

class ArticleListFragment : LazyFragment(), ArticleContract.ArticleView {

    companion object {

        /**
         * A null category can be passed in. The bundle key "tab" is only stored here, and the
         * whole bundle reaches the presenter later through setConfig in initialize.
         */
        fun newInstance(bo: PlazaCategoryBo?): ArticleListFragment {
            val bundle = Bundle()
            bundle.putSerializable("tab", bo)

            return ArticleListFragment().apply { arguments = bundle }
        }

    }

    private var presenter: ArticleContract.ArticlePresenterContract? = null

    private var adapter: ArticleAdapter<NodeBo<String, Any>>? = null

    // Holds 1 for the newest tab and 2 for the hottest tab, matching the tab callbacks below, and
    // is copied into the presenter each time the tab changes.
    private var feedType: Int? = 1

    // Returns the same adapter instance as getArticleAdapter, and is null until initialize has
    // run.
    override fun getAdapter(): ArticleAdapter<NodeBo<String, Any>>? = adapter

    // The presenter gets this fragment both in its constructor and through attachView, and
    // detachView below releases it.
    override fun initPresenter() {
        presenter = BlogArticle2Presenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun getLayoutID(): Int = R.layout.fragment_blog_article2

    override fun initialize() {
        // Must run before the getPlazaCategory calls below, because the category is read back from
        // the presenter rather than from arguments.
        presenter?.setConfig(arguments)

        // initialize recycler view of ArticleAdapter
        val data = arrayListOf<NodeBo<String, Any>>()
        adapter = ArticleAdapter(data)


        adapter?.setTypeface(TypefaceUtils.getInstance().typeface)
        adapter?.setPlazaCategory(presenter?.getPlazaCategory())

        recycler?.layoutManager = LinearLayoutManager(appContext)
        recycler?.addItemDecoration(
                DrawableDividerDecoration(appContext,
                        R.drawable.divider_f7f7f7_9, 0, 0, true, true))
        recycler?.adapter = adapter

        // Categories -999 and -998 share one empty layout, and every other id, including a null
        // category, gets the article empty layout.
        if (presenter?.getPlazaCategory()?.categoryId == -999) {
            adapter?.setEmptyView(R.layout.layout_no_data_social_focus, recycler)
        } else if (presenter?.getPlazaCategory()?.categoryId == -998) {
            adapter?.setEmptyView(R.layout.layout_no_data_social_focus, recycler)
        } else {
            adapter?.setEmptyView(R.layout.layout_no_data_article, recycler)
        }
    }

    override fun setEventAfterInit() {
        // The presenter itself receives pull-down and pull-up events, so refresh paging logic
        // lives there.
        refreshLayout?.setPullToRefreshListener(presenter)

        adapter?.setOnArticleDynamicClickListener(object : ArticleAdapter.OnArticleDynamicClickListener {
            override fun onHottestTab() {

                presenter?.mostHot()

                // Set after mostHot is called, then mirrored into the presenter so both sides
                // agree on the active tab.
                feedType = 2
                presenter?.feedType = feedType

            }

            override fun onNewestTab() {
                presenter?.mostNew()

                feedType = 1
                presenter?.feedType = feedType
            }

            override fun onTabRefresh() {

            }
        })

        // Like and praise taps go straight to the presenter, which answers through updateLike and
        // updatePraise below.
        adapter?.setOnLikeClickListener(presenter)
        adapter?.setOnPraiseClickListener(presenter)


        recycler?.addOnScrollListener(object : OnScrollChangeListener() {
            override fun onHide(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int) {
                // Scales the button to zero and fades it out. Clickability is switched off as
                // well, so the hidden button cannot take taps.
                floatingButton?.animate()?.scaleX(0f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.animate()?.scaleY(0f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.animate()?.alpha(0f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.isClickable = false
            }

            override fun onShow(view: RecyclerView?, firstVisible: Int, visibleCount: Int, totalCount: Int) {
                floatingButton?.animate()?.scaleX(1f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.animate()?.scaleY(1f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.animate()?.alpha(1f)?.interpolator = AccelerateInterpolator(0.2f)
                floatingButton?.isClickable = true
            }
        })

        // The publish button asks the presenter to check binding status when the login-required
        // listener calls onLoggedInClick.
        floatingButton?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.checkBindStatus()
            }
        })

        adapter?.setOnTopicClickListener(object : ArticleAdapter.OnTopicClickListener {
            override fun onTopicClick(position: Int, bo: TopicBo?) {
                presenter?.topicHotClick(bo)
            }
        })

        adapter?.setOnFollowCheckListener(object : UserScrollAdapter.OnFollowCheckListener {
            override fun onFollowCheck(box: CheckBox, bo: UserInfoBo) {
                // The checkbox has already toggled when this runs, so a checked box means follow
                // and an unchecked box means unfollow.
                if (box.isChecked) {
                    presenter?.follow(bo.userId)
                } else {
                    presenter?.unFollow(bo.userId)
                }
            }
        })
    }

    // In the branches for -999 and -998, a request is sent only when fragmentType is
    // "type_blog_follow" or "type_blog_plaza_new". Otherwise nothing loads. The -999 branch passes
    // 1 as the second argument and the -998 branch passes 2. Any other category, or a null one,
    // falls to the last branch. For example, a null category calls getHotTopicList and
    // getUserList, then getPlazaInfoListByCategory(REFRESHING, 0, 0).
    override fun loadLazyData() {

        val category = presenter?.getPlazaCategory()

        if (category != null && category!!.categoryId == -999) {
            if (category?.fragmentType != null && "type_blog_follow" == category.fragmentType) {
                presenter?.subscribeList(RequestMode.REFRESHING, 1)
            }

            if (category?.fragmentType != null && "type_blog_plaza_new" == category.fragmentType) {
                presenter?.getPlazaInfoListByFeedType(RequestMode.REFRESHING, 1)
            }
        } else if (category != null && category.categoryId == -998) {
            if (category.fragmentType != null && "type_blog_follow" == category.fragmentType) {
                presenter?.subscribeList(RequestMode.REFRESHING, 2)
            }

            if (category.fragmentType != null && "type_blog_plaza_new" == category.fragmentType) {
                presenter?.getPlazaInfoListByFeedType(RequestMode.REFRESHING, 2)
            }
        } else {
            presenter?.getHotTopicList()

            // A null category also passes this test, because null differs from the string, so the
            // user list is requested.
            if (category?.fragmentType != "type_blog_plaza_new") {
                presenter?.getUserList()
            }

            presenter?.getPlazaInfoListByCategory(RequestMode.REFRESHING, category?.categoryId?: 0, 0)

        }

    }

    override fun pauseLazyData() {

    }

    override fun resumeLazyData() {

    }

    override fun onUserList(data: List<UserInfoBo>?) {
        adapter?.setUserList(data)
    }

    // Adds items after the existing ones. A null list leaves the adapter untouched, and
    // appendPlazaInfoList below does the same.
    override fun appendFeedList(list: List<NodeBo<String, Any>>?) {
        list?.let { adapter?.addData(list) }
    }

    // Replaces all rows. A null list is ignored, unlike onSubscribeList, which passes null
    // through.
    override fun refreshFeedList(list: List<NodeBo<String, Any>>?) {
        list?.let { adapter?.setNewData(list) }
    }

    override fun appendPlazaInfoList(list: List<NodeBo<String, Any>>?) {
        list?.let { adapter?.addData(list) }
    }

    override fun setPullDownEnable(enable: Boolean) {
        refreshLayout?.setCanPullDown(enable)
    }

    override fun setPullUpEnable(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    // Replaces the empty layout chosen in initialize, and has the adapter show the header together
    // with the empty view.
    override fun setEmptyView() {
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data_favorite_blog, recycler)
    }

    override fun setPullUpEnableOnRefresh(enable: Boolean) {
        refreshLayout?.setCanPullUp(enable)
    }

    override fun notifyUpdateTip(newCount: Int?) {
        // Passes one less than the count, with null treated as 0. For example, 5 becomes 4 and
        // null becomes -1.
        adapter?.notifyUpdateTip((newCount ?: 0) - 1)
    }

    override fun getArticleAdapter(): ArticleAdapter<NodeBo<String, Any>>? = adapter

    override fun onHotTopicList(data: List<TopicBo>?) {
        adapter?.setHotTopicList(data)
    }

    override fun showPublishEntrance() {
        // The non-null assertion throws if the fragment has no fragmentManager, for example when
        // it is not attached.
        PublishEntranceDialogFragment().show(fragmentManager!!, "publishEntranceDialog")
    }

    override fun onSubscribeList(list: List<NodeBo<String, Any>>?) {
        adapter?.setNewData(list)
    }

    // The dialog cannot be cancelled, so the user must pick one of its buttons to close it.
    override fun showBindPrompt() {
        WBGlobalDialog.WBGlobalDialogBuilder(appContext)
                .setTitle("提示")
                .setMessage("发布文章需要绑定手机号")
                .setSubtitle("暂不绑定")
                .setCancelable(false)
                .setDescription("立即绑定")
                .setNegativeText("event_dialog_confirm_blog2")
                .build().show()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    override fun loadFinish() {
        refreshLayout?.finishRefresh()
    }

    // Edits the item in place. Status 1 adds one to likeTotal, and any other status subtracts one,
    // so a likeTotal of 3 with status 1 becomes 4. A null feedSta skips the count change, but
    // isLike is still set. The node is found by equality and written back at its index, and then
    // every row is redrawn.
    override fun updateLike(item: Article2Bo, status: Int, bo: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        if (adapter != null && bo != null) {
            val index = adapter?.data?.indexOf(bo)?:-1
            if (status == 1) {
                item.feedSta?.likeTotal = (item.feedSta?.likeTotal ?: 0) + 1
            } else {
                item.feedSta?.likeTotal = (item.feedSta?.likeTotal ?: 0) - 1
            }
            item.isLike = status
            if (index >= 0) adapter?.data?.set(index, bo)
            adapter?.notifyDataSetChanged()
        }
    }

    // Works like updateLike but on favoriteTotal and isFavorited. For example, a favoriteTotal of
    // 2 with status 0 becomes 1.
    override fun updatePraise(item: Article2Bo, status: Int, bo: NodeBo<String, Any>?, helper: BaseViewHolder?) {
        if (adapter != null && bo != null) {
            val index = adapter?.data?.indexOf(bo)?:-1
            if (status == 1) {
                item.feedSta?.favoriteTotal = (item.feedSta?.favoriteTotal ?: 0) + 1
            } else {
                item.feedSta?.favoriteTotal = (item.feedSta?.favoriteTotal ?: 0) - 1
            }
            item.isFavorited = status
            if (index >= 0) adapter?.data?.set(index, bo)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
