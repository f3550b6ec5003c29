/*
 * Runs the home screen: five pages in a ViewPager, tabs with custom icon-and-text views, and a
 * filter drawer on the right that only opens on the second page. initialize builds things in
 * order: the fragment list, then the pager adapter over it, then the tabs from that adapter, then
 * the drawer. The MainContract presenter does the loading and answers through the View callbacks
 * here, such as setFilterList, setCollectionCount, showAppVersion, showMessagePoint and switchTab.
 * currentItem holds the selected page. The pager listener writes it, and it is saved and restored
 * under the "tab" key and read when the tabs are first styled.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.ui.fragment.Blog2Fragment
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchFragment
import com.mirovik.qihang.wenbo.cultural.ui.CulturalFragment
import com.mirovik.qihang.wenbo.find.ui.FindFragment
import com.mirovik.qihang.wenbo.global.adapter.FilterAdapter
import com.mirovik.qihang.wenbo.global.contract.MainContract
import com.mirovik.qihang.wenbo.mine.fragment.Mine4Fragment
import com.mirovik.qihang.wenbo.search.presenter.MainPresenter
import com.mirovik.qihang.wenbo.jsbridge.H5PageRouter
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.MotionlessViewPager
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import com.mirovik.core.annotations.EventBus
import kotlinx.android.synthetic.main.activity_main.*
import q.rorbin.badgeview.Badge

/**
 * 首页
 */
class MainActivity : BaseAppCompatActivity(), MainContract.View {


    companion object {
        /**
         * Selected and unselected icons, indexed by tab position. Both arrays must keep the same
         * length and order as tabFragments and tabTitles, because the tab listener and
         * initTabLayout look them up with the tab's position. Position 2 holds 0, matching the
         * empty title at that index.
         */
        private val iconSelectIds = intArrayOf(
            R.drawable.shou_xuanzhong_btn_homepage,
            R.drawable.shou_xuanzhong_btn_cangpin,
            0,
            R.drawable.shou_xuanzhong_btn_wenboquan,
            R.drawable.shou_xuanzhong_btn_si
        )

        private val iconUnSelectIds = intArrayOf(
            R.drawable.shou_weixuanzhong_btn_homepage,
            R.drawable.shou_weixuanzhong_btn_cangpin,
            0,
            R.drawable.shou_weixuanzhong_btn_wenboquan,
            R.drawable.shou_weixuanzhong_btn_si
        )
    }

    /**
     * Ends the presenter's link to this view.
     */
    override fun detachView() {
        presenter?.detachView()
    }

    override fun viewWillAppear() {
    }

    override fun getLayoutID() = R.layout.activity_main
    /**
     * Created in initPresenter. Every call goes through ?., so calls made before then do nothing.
     */
    private var presenter: MainContract.Presenter? = null

    private var tabTitles: ArrayList<String>? = null
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var filterAdapter: FilterAdapter? = null
    /**
     * Index of the visible page. onPageSelected updates it, onSaveInstanceState stores it, and
     * initCurrentItem and initTabLayout read it.
     */
    private var currentItem = 0
    /**
     * Created lazily by showMessagePoint and reused after that, so the dot is built only once.
     */
    private var messageBadge: Badge? = null

    private fun initData() {
    }

    override fun initPresenter() {
        presenter = MainPresenter(this, this)
        presenter?.attachView(this)
    }

    /**
     * The order matters. The pager adapter's getCount reads tabFragments, and setupWithViewPager
     * in initTabLayout builds one tab for each adapter page. The fragments and the adapter must
     * therefore exist before the tabs are set up.
     */
    override fun initialize() {
        initData()
        initFragment()
        initViewPager()
        initTabLayout()
        initDrawerLayout()
    }

    /**
     * Moves to a stored page if there is one, starts the complaint-type preload, then sends the
     * launching intent's link path to the H5 router.
     */
    override fun queryDataWhenCreate() {
        initCurrentItem()
        presenter?.preloadComplaintType()
        jump(intent)
    }

    override fun setEventAfterInit() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
                val ivTab = tab?.customView?.findViewById<ImageView?>(R.id.ivTab)
                tvTab?.setTextColor(ContextCompat.getColor(baseContext, R.color.c_726a5b))
                // A tab that loses selection goes back to the muted colour and the unselected icon
                // for its position.
                ivTab?.setImageResource(iconUnSelectIds[tab!!.position])
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
                val ivTab = tab?.customView?.findViewById<ImageView?>(R.id.ivTab)
                tvTab?.setTextColor(ContextCompat.getColor(baseContext, R.color.c_932023))
                ivTab?.setImageResource(iconSelectIds[tab!!.position])
                // Opening the mine tab clears the message point shown on it.
                if (tab?.position == 4) {
                    messageBadge?.hide(false)
                }
            }
        })

        // Tapping the logo asks the presenter to close the view.
        ivLogo?.setOnClickListener {
            presenter?.closeView()
        }
    }

    private fun initCurrentItem() {
        // Only a non-zero, in-range index moves the pager, because page 0 is already showing. With
        // five fragments, currentItem 4 switches pages and 5 is ignored.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments!!.size) {
            viewPager.setCurrentItem(currentItem, false)
        }
    }

    private fun initFragment() {
        tabFragments = ArrayList()
        tabFragments?.add(FindFragment.newInstance(""))
        tabFragments?.add(CollectionSearchFragment())
        tabFragments?.add(CulturalFragment.newInstance(""))
        tabFragments?.add(Blog2Fragment.newInstance(""))
        tabFragments?.add(Mine4Fragment.newInstance(""))
    }

    private fun initViewPager() {

        viewPager?.clearOnPageChangeListeners()
        // With five pages and a limit of 4, every other page is within range of any position, so
        // no page fragment's view is destroyed while swiping.
        viewPager.offscreenPageLimit = 4

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Stored here so that onSaveInstanceState can keep the page across recreation.
                currentItem = position
                // the filter drawer is only available on the second tab
                if (position == 1) {
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                } else {
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
        })

        // Serves pages straight from tabFragments, so the page order follows the list order.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return tabFragments!![position]
            }

            override fun getCount(): Int {
                return tabFragments?.size ?: 0
            }
        }
    }

    private fun initDrawerLayout() {
        // Starts locked because onPageSelected fires only on a page change. Without this, the
        // drawer could be swiped open on the first page.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val listOfTitle: MutableList<FilterTitleBo> = mutableListOf()
        filterAdapter = FilterAdapter(listOfTitle)
        val layoutManager = GridLayoutManager(this, 2)
        // Items of view type 2 take one of the two columns, so two fit on a row. Every other type
        // spans both columns, like a full-width header.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (this@MainActivity.filterAdapter?.getItemViewType(position) == 2) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        this@MainActivity.recycler.adapter = this@MainActivity.filterAdapter
        this@MainActivity.recycler.layoutManager = layoutManager


        ivBack.setOnClickListener {
            closeDrawer()
        }

        // Clears the selections, then asks for a new count using the adapter's current data, or an
        // empty list if the adapter is missing.
        tvReset.setOnClickListener {
            filterAdapter?.reset()
            presenter?.queryCollectionCount(filterAdapter?.getOrgData() ?: mutableListOf())
        }

        // Each selection change asks for a new count. The result comes back through
        // setCollectionCount and updates the confirm button.
        filterAdapter?.setOnSelectListener(object : FilterAdapter.OnSelectListener {
            override fun onSelect(list: List<FilterTitleBo>) {
                presenter?.queryCollectionCount(list)
            }
        })


        // Saves the current selection in the adapter's cache, posts it on "event_filter_select"
        // for the pages that listen, then closes the drawer.
        tvOk.setOnClickListener {
            ClickTracker.onFilterConfirm()
            filterAdapter?.syncCache()
            EventBus.post("event_filter_select", filterAdapter?.getOrgData())
            closeDrawer()
        }


        // The presenter answers through setFilterList, which fills the adapter.
        presenter?.getFilter()
    }

    private fun initTabLayout() {
        tabTitles = ArrayList()
        tabTitles?.add("首页")
        tabTitles?.add("藏品")
        tabTitles?.add("")
        tabTitles?.add("文博")
        tabTitles?.add("我的")

        // Builds one tab per adapter page, so getTabAt(index) below finds a tab for each of the
        // five titles.
        tabLayout.setupWithViewPager(viewPager)

        tabTitles?.forEachIndexed { index, _ ->
            val tab = tabLayout.getTabAt(index)

            val customView = LayoutInflater.from(this).inflate(
                R.layout.tablayout_item_main,
                tabLayout,
                false
            )

            val ivTab = customView.findViewById<ImageView?>(R.id.ivTab)
            val tvTab = customView.findViewById<TextView?>(R.id.tvTab)

            // The tab that matches currentItem gets the selected icon and colour. Every other tab
            // gets the unselected pair, the same colours the selection listener uses.
            if (index == currentItem) {
                ivTab?.setImageResource(iconSelectIds[index])
                tvTab?.setTextColor(ContextCompat.getColor(baseContext, R.color.c_932023))
            } else {
                ivTab!!.setImageResource(iconUnSelectIds[index])
                tvTab?.setTextColor(ContextCompat.getColor(baseContext, R.color.c_726a5b))
            }

            // Index 2 gets an empty label.
            tvTab!!.text = tabTitles?.get(index) ?: ""

            tab?.customView = customView
        }

    }

    /**
     * Asks the presenter for a version check each time the screen goes out of view.
     */
    override fun viewWillDisappear() {
        presenter?.checkVersion()
    }

    /**
     * Asks for the count before filling the adapter, then opens the first group of the list.
     */
    override fun setFilterList(list: List<FilterTitleBo>) {
        presenter?.queryCollectionCount(list)
        this@MainActivity.filterAdapter?.update(list)
        this@MainActivity.filterAdapter?.expand(0)
    }

    override fun showAppVersion(bo: AppVersionBo?, content: String) {
        // A null version object shows no dialog.
        bo ?: return

        val builder = WBGlobalDialog.WBGlobalDialogBuilder(this)
            .setTitle("发现新版本")
            .setMessage(content)
            .setDescription("马上更新")


        // force == 1 makes the dialog non-cancelable. Any other value leaves it cancelable and
        // adds the secondary text.
        if (bo.force == 1) {
            builder.setCancelable(false)
        }else {
            builder.setCancelable(true).setSubtitle("暂不更新")
        }

        builder
            .setNegativeText("event_dialog_confirm_main")
            .setPositiveText("event_dialog_cancel_main")
            .build().show()
    }

    /**
     * Shows the matching count on the confirm button. For example, 12 gives "确认(12)".
     */
    override fun setCollectionCount(count: Int) {
        tvOk.text = "确认($count)"
    }

    fun closeDrawer() {
        this@MainActivity.drawer_layout.closeDrawer(Gravity.END)
    }

    fun openDrawer() {
        this@MainActivity.drawer_layout.openDrawer(Gravity.END)
    }

    /**
     * Returns the adapter's filter data, or null if the drawer has not been set up yet.
     */
    fun getFilter() = this@MainActivity.filterAdapter?.getOrgData()

    override fun openBlog() {
        // Index 3 is the Blog2Fragment page.
        switchTab(3)
    }

    override fun switchTab(position: Int) {
        // The size check guards against a shorter list.
        if (tabFragments != null && tabFragments!!.size > position) {
            viewPager?.setCurrentItem(position, false)
        }
    }

    override fun showMessagePoint() {
        // The point sits on the mine tab's icon and stays until that tab is opened.
        if (messageBadge == null) {
            // Puts the dot on the icon of tab 4, the "我的" tab.
            val ivTab = tabLayout.getTabAt(4)?.customView?.findViewById<ImageView?>(R.id.ivTab)
            messageBadge = BadgeHelper.getInstance().createDotBadge(ivTab)
        }
        // The badge is reused here, so calling this method again does not stack a second dot.
        messageBadge?.setBadgeNumber(-1)
    }

    override fun onBackPressed() {
        // Back closes an open filter drawer first. Only when the drawer is closed does back go to
        // the normal handling.
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A link delivered to the running activity is routed the same way as the one it was
        // launched with.
        jump(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // A missing bundle or key falls back to page 0. The pager is moved before the superclass
        // restores the view state.
        currentItem = savedInstanceState?.getInt("tab") ?: 0
        initCurrentItem()
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the key that onRestoreInstanceState reads.
        outState.putInt("tab", currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.SCALE
    }

    private fun jump(intent: Intent?) {
        // Only the URI's path reaches the router. A null intent or null data passes a null path.
        val data = intent?.data
        H5PageRouter.openUrlPath(this@MainActivity, data?.path)
    }
}
