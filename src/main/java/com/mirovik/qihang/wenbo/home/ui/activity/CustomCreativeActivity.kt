/*
 * Shows a customization page: a two-column grid list whose rows the presenter pushes in through
 * the View callbacks, plus a viewPager carousel fed by VerticalCourseAdapter. initPresenter
 * creates and attaches the presenter. initialize then hands it the bundle config, and its mode
 * decides whether rlHead is shown and whether the top bar fades in with scrolling. Full lists
 * replace the adapter data, extra pages are appended, and refresh and load-more are both closed on
 * the shared refreshLayout. detachView releases videos, stops the carousel and then detaches the
 * presenter.
 */
package com.mirovik.qihang.wenbo.home.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.home.adapter.CustomCreativeAdapter
import com.mirovik.qihang.wenbo.home.adapter.VerticalCourseAdapter
import com.mirovik.qihang.wenbo.home.contract.CustomCreativeContract
import com.mirovik.qihang.wenbo.home.presenter.CustomCreativePresenter
import com.mirovik.qihang.wenbo.pojo.bo.CustomCreativeBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import kotlinx.android.synthetic.main.activity_custom_creative.*

/**
 * 定制页
 */
class CustomCreativeActivity : BaseAppCompatActivity(), CustomCreativeContract.View {

    // Every use goes through ?., so any call made before initPresenter does nothing.
    private var presenter: CustomCreativeContract.Presenter? = null

    private var adapter: CustomCreativeAdapter<NodeBo<String, Any>>? = null
    // Pixels that the top of item 0 has moved above the list; it is recomputed only while item 0
    // is the first visible item.
    private var scrollOffset: Float = 0f // 滑动的距离
    private var verticalCourseAdapter: VerticalCourseAdapter? = null

    companion object {
        // 定制手册模式
        const val TYPE_CUSTOM_MANUAL = "custom_manual"
        // 定制手册模式样式2
        const val TYPE_CUSTOM_MANUAL2 = "custom_manual2"
        // 定制手册 - （艺术创作）
        const val TYPE_CUSTOM_CREATIVE = "custom_creative"
    }

    override fun initPresenter() {
        // The presenter gets this activity as both constructor arguments and is attached at once.
        // initialize reads it for config and mode.
        val customCreativePresenter = CustomCreativePresenter(this, this)
        presenter = customCreativePresenter
        customCreativePresenter.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(getBundle())
        val data = mutableListOf<NodeBo<String, Any>>()
        adapter = CustomCreativeAdapter(data)
        // Any mode other than manual2, including a null mode, hides rlHead.
        if (presenter?.getMode() == TYPE_CUSTOM_MANUAL2) {
            rlHead?.visibility = View.VISIBLE
        } else {
            rlHead?.visibility = View.GONE
        }

        adapter?.apply {
            this.setHeaderAndEmpty(true)
            this.setEmptyView(R.layout.layout_no_data, recycler)
        }
        recycler.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount = layoutManager.spanCount
                val itemViewType = adapter?.getItemViewType(position)
                // spanCount / spanCount is always 1, so goods items take one of the two columns
                // and sit two to a row. Every other type spans the whole row, as do all items when
                // adapter is null.
                return if (itemViewType == CustomCreativeBo.ITEM_TYPE_GOODS) spanCount / spanCount else spanCount
            }
        }
        recycler?.layoutManager = layoutManager

        val courseList = mutableListOf<GoodsClassifyBo>()
        verticalCourseAdapter = VerticalCourseAdapter(courseList)
        viewPager?.setAdapter(verticalCourseAdapter)
    }

    /**
     * 页面创建时查询一次数据
     */
    override fun queryDataWhenCreate() {
        presenter?.queryData(RequestMode.REFRESHING)
    }

    /**
     * 设置点击与滑动事件
     */
    override fun setEventAfterInit() {
        ivBack?.setOnClickListener {
            close()
        }

        // The presenter itself handles pull-to-refresh and pull-up events.
        refreshLayout?.setPullToRefreshListener(presenter)

        // In manual2 mode the bar is opaque from the start and no scroll listener is added, so it
        // never fades.
        if (presenter?.getMode() == TYPE_CUSTOM_MANUAL2) {
            rlTableBar?.alpha = 1f
        } else {
            rlTableBar?.alpha = 0f
            recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager: RecyclerView.LayoutManager? =
                        recyclerView.layoutManager
                    // GridLayoutManager extends LinearLayoutManager, so the grid set up in
                    // initialize passes this check.
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            // The first child's top goes negative as it scrolls up, so negating it
                            // gives a positive offset.
                            scrollOffset = (-recyclerView.getChildAt(0).top).toFloat()

                            val totalHeight = layoutManager.findViewByPosition((layoutManager.findFirstVisibleItemPosition()))?.height ?: 0
                            // totalHeight / 2 is integer division, and the fade spans the first
                            // half of item 0. Example: with a 400 px item, half is 200. An offset
                            // of 100 gives ratio 0.5, so alpha is 0.5 and the title stays
                            // invisible. An offset of 150 gives 0.75, which shows the title.
                            if (scrollOffset <= (totalHeight / 2)) {
                                // 渐变范围是第一个位置高度的一半
                                var scrollRatio = scrollOffset / (totalHeight / 2) // 滑动比率
                                rlTableBar?.alpha = scrollRatio
                                // The bar counts as enabled only once the ratio reaches 0.01.
                                rlTableBar?.isEnabled = scrollRatio >= 0.01
                                if (scrollRatio <= 0.5f) {
                                    tvTitle?.visibility = View.INVISIBLE
                                } else {
                                    tvTitle?.visibility = View.VISIBLE
                                }
                            } else {
                                // Past halfway the bar is fully opaque and enabled. The title
                                // keeps whatever visibility the last fade step gave it.
                                rlTableBar?.alpha = 1f
                                rlTableBar?.isEnabled = true
                            }
                        } else {
                            // 不是第一个位置了
                            if ((rlTableBar?.alpha == 1f)) {

                            } else {
                                // Once item 0 is no longer first visible, the bar is forced opaque
                                // unless it is already at alpha 1.
                                rlTableBar?.alpha = 1f
                                rlTableBar?.isEnabled = true
                            }
                        }
                    }
                }
            })
        }

        // One shared object serves as the listener.
        tvAll?.setOnClickListener(ViewAllClickListener)
    }

    override fun viewWillAppear() {
    }

    /**
     * 页面不可见时暂停播放
     */
    override fun viewWillDisappear() {
        // Video in the list is paused when the page stops being visible.
        adapter?.pauseVideo()
    }

    override fun showRandomArtists(list: List<GoodsClassifyBo>) {
        // The carousel data is replaced before rotation starts.
        verticalCourseAdapter?.updateData(list)
        viewPager?.start()
    }

    /**
     * 设置标题
     */
    override fun setTitle(name: String?) {
        tvTitle?.text = name
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_custom_creative
    }

    /**
     * 刷新数据
     */
    override fun updateHeader() {
        // Only position 0 is redrawn.
        adapter?.notifyItemChanged(0)
    }

    /**
     * 显示数据列表
     */
    override fun showList(items: ArrayList<NodeBo<String, Any>>?) {
        if (items != null) {
            // A null list is ignored and the current rows stay. Otherwise setNewData replaces all
            // rows.
            adapter?.setNewData(items)
        }
    }

    /**
     * 设置定制手册列表数据
     */
    override fun showManualList(items: ArrayList<NodeBo<String, Any>>?) {
        if (items != null) {
            adapter?.setNewData(items)
        }
    }

    /**
     * 刷新完成
     */
    override fun finishRefresh() {
        // Refresh and load-more both end on the same refreshLayout.complete().
        refreshLayout?.complete()
    }

    /**
     * 是否可以加载更多
     */
    override fun setHasMore(can: Boolean) {
        // Pulling up to load more is allowed only while the presenter reports more data.
        refreshLayout?.setCanPullUp(can)
    }

    /**
     * 加载更多数据
     */
    override fun addGoodsList(items: List<NodeBo<String, Any>>?) {
        if (items != null) {
            // addData appends the page after the rows already shown.
            adapter?.addData(items)
        }
    }

    /**
     * 加载完毕
     */
    override fun finishLoadMore() {
        refreshLayout?.complete()
    }

    /**
     * 设置产品列表数据
     */
    override fun setGoodsList(items: List<NodeBo<String, Any>>?) {
        if (items != null) {
            adapter?.setNewData(items)
        }
    }

    /**
     * 设置头部
     */
    override fun showArtistStats(bo: CustomManualBo?) {
        // A null bo, or a null total, is shown as 0.
        tvName?.text = "已收录${bo?.provinceTotal ?: 0}省市 ${bo?.artistTotal ?: 0}名非遗大师、手艺人"
    }

    /**
     * 释放适配器与轮播资源，并解绑 presenter
     */
    override fun detachView() {
        // Videos are released and the carousel stopped before the presenter is detached.
        adapter?.releaseVideos()
        viewPager?.stop()
        presenter?.detachView()
    }

    /**
     * 查看全部点击事件
     */
    private object ViewAllClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickTracker.trackViewAllClick()
            // The click is tracked before the master filter is opened.
            AppRouter.getInstance().openMasterFilter()
        }
    }


}
