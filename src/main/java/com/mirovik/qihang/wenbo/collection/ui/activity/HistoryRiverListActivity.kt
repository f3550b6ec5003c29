/*
 * Shows a snapping, scaled carousel of dynasty tabs above a random-layout list of collection items
 * that grows in both directions: forward from the selected dynasty and backward from the one
 * before it. The presenter first supplies the dynasty list. refreshDynasty then selects a default
 * tab, and switchTab clears the list and requests page 1 of that dynasty. Reaching either end of
 * the list requests the next page in that direction, and a page shorter than 20 rolls over to the
 * neighbouring dynasty. The list's selection also scrolls the carousel back, and scrollLoad keeps
 * that programmatic page change from reloading the list.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mirovik.qihang.grefreshlayout.lib.callback.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.collection.adapter.HistoryRiverAdapter
import com.mirovik.qihang.wenbo.collection.adapter.HistoryYearsAdapter
import com.mirovik.qihang.wenbo.collection.contract.HistoryRiverListContract
import com.mirovik.qihang.wenbo.collection.presenter.HistoryRiverListPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.DynastyBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.randomList.RandomLayout
import com.mirovik.qihang.wenbo.widget.recyclerview.viewpager.ScaleLayoutManager
import com.mirovik.qihang.wenbo.widget.recyclerview.viewpager.ViewPagerLayoutManager
import com.mirovik.qihang.wenbo.widget.recyclerview.viewpager.ViewPagerSnapHelper

import kotlinx.android.synthetic.main.activity_history_river_list.*

class HistoryRiverListActivity : BaseAppCompatActivity(), HistoryRiverListContract.View {
    private var presenter: HistoryRiverListContract.Presenter? = null
    private var yearsAdapter: HistoryYearsAdapter? = null
    private var riverAdapter: HistoryRiverAdapter? = null
    private var yearsManager: ScaleLayoutManager? = null

    // tabIndex is the dynasty being appended at the end of the list and leftTabIndex the one being
    // prepended at the start; after switchTab, leftTabIndex is always one below tabIndex.
    private var tabIndex: Int = 0
    private var leftTabIndex: Int = -1
    // These are the next pages to request for appending (pageIndex) and prepending
    // (leftPageIndex); both reset to 1 on a tab switch or a dynasty rollover.
    private var pageIndex: Int = 1
    private var leftPageIndex: Int = 1
    // leftValue belongs to the end dynasty (tabIndex) and value to the start dynasty
    // (leftTabIndex), as onReachEnd and onReachStart show.
    private var leftValue: String? = null
    private var value: String? = null
    // Set by requestRiver and cleared in refreshHistoryRiver, so the end callbacks ignore repeated
    // triggers while a page is pending.
    private var onLoading = false
    // When false, the next onPageSelected skips switchTab; it is set back to true after every page
    // selection.
    private var scrollLoad = true

    override fun getLayoutID(): Int = R.layout.activity_history_river_list

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? = null

    override fun initPresenter() {
        presenter = HistoryRiverListPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        initYearsTabs()
        initRiverAdapter()
    }

    override fun queryDataWhenCreate() {
        presenter?.getDynastyList()
    }

    override fun setEventAfterInit() {
        bindListeners()
    }

    // Leaving uses the reverse of the animation pair set in onCreate.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.top_in, R.anim.bottom_out)
        super.onCreate(savedInstanceState)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    private fun initRiverAdapter() {
        riverAdapter = HistoryRiverAdapter()
        random_list.setAdapter(riverAdapter)
    }

    // The snap helper settles each fling on a single tab, so onPageSelected fires once per
    // dynasty; tabs shrink to 0.8 scale away from focus with no gap.
    private fun initYearsTabs() {
        yearsAdapter = HistoryYearsAdapter(R.layout.recycler_item_collection_history_years, mutableListOf())
        yearsManager = ScaleLayoutManager(this, RecyclerView.HORIZONTAL)
        yearsManager?.setMinScale(0.8f)
        yearsManager?.setItemSpace(0f)
        yearsManager?.setFocusViewId(R.id.ivCloud)
        rvTabs.layoutManager = yearsManager
        yearsAdapter?.bindToRecyclerView(rvTabs)
        val pagerHelper = ViewPagerSnapHelper()
        pagerHelper.attachToRecyclerView(rvTabs)
    }

    private fun bindListeners() {
        yearsAdapter?.onSelectListener(object : HistoryYearsAdapter.OnYearItemClickListener {
            override fun onItemClick(position: Int, bo: DynastyBo) {
                // A tap is user-driven, so the page change from this scroll must reload the list.
                scrollLoad = true
                rvTabs?.smoothScrollToPosition(position)
            }
        })
        yearsManager?.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // A user drag is user-driven, so the page change it causes reloads the list
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollLoad = true
                }
            }

            override fun onPageSelected(position: Int) {
                // Only a user-driven page change reloads the river list
                if (scrollLoad) {
                    switchTab(position)
                }
                scrollLoad = true
            }
        })
        riverAdapter?.setOnItemClickListener(HistoryRiverItemListener())
        random_list.setScrollListener(object : RandomLayout.SelectionListener {
            override fun onSelectionChanged(position: Int) {
                // One second later, reads the item now at that position and scrolls the carousel
                // to its dynasty with scrollLoad false, so the list is not cleared and reloaded.
                random_list.postDelayed({
                    val data = riverAdapter?.getItemData(position)
                    data?.dynasty?.let {
                        scrollLoad = false
                        yearsAdapter?.scrollToDynasty(it.toString())
                    }
                }, 1000)
            }

            override fun onScrolled(offsetX: Int, offsetY: Int) {
                // Moves opposite to the list at 1.3 times its horizontal offset; for example, a 10
                // px scroll moves loop_move by -13.
                loop_move.moveBy(offsetX * -1.3f)
            }

            override fun onReachEnd() {
                if (onLoading) return
                // Appends the next page of the end dynasty.
                leftValue?.let { requestRiver(pageIndex, it, false) }
            }

            override fun onReachStart() {
                if (onLoading) return
                // Prepends the next page of the start dynasty.
                value?.let { requestRiver(leftPageIndex, it, true) }
            }
        })
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onPullToRefresh() {
                // Pulling down closes the screen instead of refreshing.
                finish()
            }

            override fun onRefresh() {
            }
        })
        ivBack?.setOnClickListener {
            close()
        }
    }

    private fun requestRiver(pageIndex: Int, value: String, isUp: Boolean) {
        onLoading = true
        presenter?.requestRiver(pageIndex, value, isUp)
    }

    // For example, position 3 gives tabIndex 3 and leftTabIndex 2. Page 1 of tab 3 is requested at
    // once, while tab 2's value is only stored, with leftPageIndex 1, until the list reaches its
    // start.
    private fun switchTab(position: Int) {
        riverAdapter?.clear()
        tabIndex = position
        leftTabIndex = position - 1
        leftValue = yearsAdapter?.getItem(tabIndex)?.value
        value = yearsAdapter?.getItem(leftTabIndex)?.value
        if (leftValue != null) {
            this.pageIndex = 1
            presenter?.requestRiver(this.pageIndex, leftValue!!, false)
        }
        if (value != null) {
            this.leftPageIndex = 1
        }
    }

    // loadMore true means the page goes at the start of the list. For example, if an end page from
    // tabIndex 3 returns 12 items, pageIndex becomes 2, and then, if tab 4 has a value, tabIndex
    // becomes 4 and pageIndex 1. Page 1 of tab 4 is requested before the 12 items are appended.
    // The follow-up request sets onLoading again.
    override fun refreshHistoryRiver(list: List<CollectionBo>, loadMore: Boolean) {
        onLoading = false
        if (loadMore) {
            this.leftPageIndex++
            // A short page means this dynasty is exhausted; continue with the previous one
            if (list.size < 20) {
                val tabPosition = leftTabIndex - 1
                val value = yearsAdapter?.getItem(tabPosition)?.value
                value?.let {
                    leftTabIndex = tabPosition
                    leftPageIndex = 1
                    this.value = it
                    requestRiver(1, it, true)
                }
            }
            riverAdapter?.addLeftData(list)
        } else {
            this.pageIndex++
            // A short page means this dynasty is exhausted; continue with the next one
            if (list.size < 20) {
                val tabPosition = tabIndex + 1
                val value = yearsAdapter?.getItem(tabPosition)?.value
                value?.let {
                    tabIndex = tabPosition
                    this.pageIndex = 1
                    leftValue = it
                    requestRiver(1, it, false)
                }
            }
            riverAdapter?.addData(list)
        }
    }

    // A null list is ignored. The post runs after rvTabs has taken the new data, and switchTab is
    // called directly rather than through onPageSelected.
    override fun refreshDynasty(list: List<DynastyBo>?, defaultIndex: Int) {
        list?.let {
            yearsAdapter?.updateData(list)
            rvTabs.post {
                rvTabs.scrollToPosition(defaultIndex)
                switchTab(defaultIndex)
            }
        }
    }

    // Logs the click and opens the detail screen for the item's id.
    internal class HistoryRiverItemListener : HistoryRiverAdapter.OnItemClickListener {
        override fun onItemClick(context: Context, view: View, position: Int, bo: CollectionBo) {
            ClickTracker.onHistoryRiverItemClick()
            AppRouter.getInstance().openCollectionDetail(bo.id)
        }
    }
}
