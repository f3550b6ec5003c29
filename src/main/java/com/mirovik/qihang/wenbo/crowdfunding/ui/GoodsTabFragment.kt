/*
 * Shows goods categories as tabs over a ViewPager, with one CraftSearchFragment page per category.
 * initPresenter creates the presenter, initialize hands it the fragment arguments, and
 * loadLazyData asks it for first-visible data. The presenter then calls back through the view
 * methods, most importantly setGoodsCategoryList, which builds the pages, the adapter and the tab
 * views, then jumps to the remembered tab. The presenter's mode decides tab styling and header
 * icons, and currentItem is shared by the presenter callback, the page listener and the tab setup.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.goods.contract.GoodsContract
import com.mirovik.qihang.wenbo.goods.presenter.GoodsPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlinx.android.synthetic.main.fragment_goods.*

class GoodsTabFragment : LazyFragment(), GoodsContract.GoodsContractView {
    // Replaced on each non-null category list; the adapter reads it live with !!, so it must be
    // built before initViewPager runs.
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var presenter: GoodsContract.GoodsContractPresenter? = null
    // Index of the tab to show; the presenter may set it before the list arrives, and page
    // selection keeps it current.
    private var currentItem = 0
    // Running counter that gives each adapter generation fresh item ids, e.g. a first list of 4
    // tabs uses ids 0..3 and leaves 4, so a next list of 3 uses 4..6.
    private var pageIdBase = 0L

    companion object {
        const val MODE_NORMAL = "normal"
        const val MODE_SEARCH = "search"

        /**
         * Both values go into the arguments that initialize passes to presenter.setConfig; mode
         * may be null.
         */
        fun newInstance(mode: String?, tab: String): GoodsTabFragment {
            val args = Bundle()

            val fragment = GoodsTabFragment()
            args.putString("mode", mode)
            args.putString("tab", tab)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID() = R.layout.fragment_goods

    override fun setEventAfterInit() {
        // Tapping the empty view asks the presenter for the category list again.
        includeNoData?.setOnClickListener { presenter?.queryNormalClassifyList() }
        // In "category" mode only color and underline change at 12sp; otherwise the selected title
        // is 19sp bold and unselected ones are 15sp normal.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val bottomLine = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tabTitle = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tabTitle?.setTextColor(ContextCompat.getColor(appContext, R.color.c_999999))
                bottomLine?.visibility = View.INVISIBLE
                when (presenter?.getMode()) {
                    "category" -> tabTitle?.textSize = 12f
                    else -> {
                        tabTitle?.textSize = 15f
                        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val bottomLine = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tabTitle = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tabTitle?.setTextColor(ContextCompat.getColor(appContext, R.color.c_333333))
                bottomLine?.visibility = View.VISIBLE
                when (presenter?.getMode()) {
                    "category" -> tabTitle?.textSize = 12f
                    else -> {
                        tabTitle?.textSize = 19f
                        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }
        })

        // These listeners are singleton objects and do not touch this fragment, only the tracker
        // and router.
        shoppingCart?.setOnClickListener(CartClickListener)
        ivRight2?.setOnClickListener(SearchClickListener)
        ivBack?.setOnClickListener { close() }
        ivBack2?.setOnClickListener { close() }
    }

    override fun setShoppingCartNum(num: Int) {
        shoppingCart?.setCount(num)
    }

    override fun initPresenter() {
        // With a null presenter every presenter?.call below does nothing and mode reads as null,
        // giving the non-category styling.
        presenter = GoodsPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.setConfig(arguments)
        // Category mode hides cart, search and the first back button, and shows the second back
        // button with the tab name as title.
        if (presenter?.getMode() == "category") {
            shoppingCart?.visibility = View.INVISIBLE
            ivRight2?.visibility = View.INVISIBLE
            ivBack?.visibility = View.INVISIBLE
            ivBack2?.visibility = View.VISIBLE
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = presenter?.getTab()
        }
    }

    override fun setCurrentItem(item: Int) {
        currentItem = item
    }

    override fun setRightIconVisible(visible: Boolean) {
        if (visible) {
            shoppingCart?.visibility = View.VISIBLE
            ivRight2?.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, frees the space these icons took.
            shoppingCart?.visibility = View.GONE
            ivRight2?.visibility = View.GONE
        }
    }

    override fun loadLazyData() {
        presenter?.onFirstUserVisible()
    }

    // A null list leaves the current pages in place; the order matters because the adapter needs
    // the fragments and the tabs need the adapter.
    override fun setGoodsCategoryList(data: List<KeyIntValueItemBo>?) {
        if (data != null) {
            this.buildFragments(data)
            this.initViewPager()
            this.initTabLayout(data)
            this.tryLoadData()
        }
    }

    /**
     * 切换到当前选中的页面
     */
    private fun tryLoadData() {
        // Index 0 is where the pager already starts, and an index past the last page is ignored.
        if (currentItem == 0 || tabFragments == null || currentItem >= tabFragments!!.size) {
            return
        }
        // Passing false switches page without the scroll animation.
        viewPager?.setCurrentItem(currentItem, false)
    }

    /**
     * 设置tab上的标题
     */
    private fun initTabLayout(data: List<KeyIntValueItemBo>?) {
        // setupWithViewPager makes one tab per adapter page, so getTabAt(i) lines up with data[i].
        tabLayout?.setupWithViewPager(viewPager)
        for (i in data?.indices ?: emptyList()) {
            val tab = tabLayout.getTabAt(i)
            val tabCustomView: View? = when (presenter?.getMode()){
                "category" -> LayoutInflater.from(appContext).inflate(R.layout.tablayout_item_order_list, tabLayout, false)
                else -> LayoutInflater.from(appContext).inflate(R.layout.tablayout_item_common, tabLayout, false)
            }
            val tabTitle = tabCustomView?.findViewById<TextView>(R.id.tvTab)
            val bottomLine = tabCustomView?.findViewById<ImageView>(R.id.ivBottom)
            // The custom view is attached after setupWithViewPager has already selected a tab, so
            // the selection listener never styled it and the current tab is styled here instead.
            if (i == currentItem) {
                tabTitle?.setTextColor(ContextCompat.getColor(appContext, R.color.c_333333))
                bottomLine?.visibility = View.VISIBLE
                when (presenter?.getMode()) {
                    "category" -> tabTitle?.textSize = 12f
                    else -> {
                        tabTitle?.textSize = 19f
                        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            } else {
                tabTitle?.setTextColor(ContextCompat.getColor(appContext, R.color.c_999999))
                when (presenter?.getMode()) {
                    "category" -> {
                        bottomLine?.visibility = View.INVISIBLE
                        tabTitle?.textSize = 12f

                    }
                    else -> {
                        // Non-category tabs start with GONE here, while the unselect listener
                        // later uses INVISIBLE.
                        bottomLine?.visibility = View.GONE
                        tabTitle?.textSize = 15f
                        tabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
            //set title
            tabTitle?.text = data?.get(i)?.text
            tab?.customView = tabCustomView
        }
    }

    /**
     * 初始化Viewpager
     */
    private fun initViewPager() {
        // Each new list calls this again, so old listeners are cleared to avoid tracking one swipe
        // several times.
        viewPager?.clearOnPageChangeListeners()
        // Keeps up to 3 pages on each side of the current one alive.
        viewPager?.offscreenPageLimit = 3
        //添加页面改变监听器
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentItem = position
                Tracker.ClickTracker.onGoodsTabSelected(position)
            }
        })
        // Captured per adapter so its ids stay fixed even after pageIdBase moves on for a later
        // list.
        val idBase = pageIdBase
        pageIdBase += tabFragments!!.size
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return this@GoodsTabFragment.tabFragments!![position]
            }

            // FragmentPagerAdapter uses this id to find an existing fragment, so fresh ids stop
            // pages from an older list being reused.
            override fun getItemId(position: Int): Long {
                return idBase + position
            }

            override fun getCount(): Int {
                return this@GoodsTabFragment.tabFragments!!.size
            }
        }
    }

    private fun buildFragments(data: List<KeyIntValueItemBo>?) {
        tabFragments = ArrayList()
        for (i in data?.indices ?: emptyList()) {
            // Each page gets the presenter's mode and its own category item.
            tabFragments?.add(CraftSearchFragment.newInstance(presenter?.getMode(), data!![i]))
        }
    }

    object CartClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Tracker.ClickTracker.onShoppingCartClick()
            AppRouter.getInstance().openShoppingList()
        }
    }

    object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Tracker.ClickTracker.onSearchClick()
            // The class name is passed to the search screen as the caller.
            AppRouter.getInstance().openGlobalSearch6(GoodsTabFragment::class.java.name)
        }
    }

    override fun detachView() {
        // Releases the presenter's hold on this view.
        presenter?.detachView()
    }

    override fun pauseLazyData() {

    }

    override fun resumeLazyData() {

    }


    // Shown when the presenter reports no data; its click listener retries the query.
    override fun setEmptyView(visible: Boolean) {
        if (visible) {
            includeNoData?.visibility = View.VISIBLE
        } else {
            includeNoData?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
