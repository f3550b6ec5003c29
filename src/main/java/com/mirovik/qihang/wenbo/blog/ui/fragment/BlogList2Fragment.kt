/*
 * Shows a two-page ViewPager under a styled TabLayout, with a right-side filter drawer, and hands
 * data and filter logic to a BlogList2Presenter. The presenter sends filter items through
 * refreshFilter. It also sets the drawer icon, the confirm text and the current page through
 * setFilterIcon, setOkText and setCurrentItem. The drawer is locked closed, so it opens only from
 * the ivRight2 click; each time it closes, the filter adapter is reset and the pager jumps to page
 * 1. Pages, pager and tabs are built only in onFirstUserVisible, and currentItem is the page index
 * that page selection and presenter calls both update.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.BlogList2FragmentContract
import com.mirovik.qihang.wenbo.blog.presenter.BlogList2Presenter
import com.mirovik.qihang.wenbo.global.adapter.BlogListFilterAdapter
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo
import kotlinx.android.synthetic.main.fragment_home4.*

class BlogList2Fragment : LazyFragment(), BlogList2FragmentContract.View{

    companion object {
        /**
         * Stores the tab under the "tab" key; initialize passes these arguments to the presenter
         * through loadArguments.
         */
        fun newInstance(tab: String): BlogList2Fragment {
            val bundle = Bundle()
            bundle.putString("tab", tab)
            val fragment = BlogList2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    // Stays null until initDrawerLayout runs, so every use is null-safe.
    private var filterAdapter: BlogListFilterAdapter? = null

    // Kept in a field so detachView can remove the same listener instance that was added.
    private var drawerListener:
            DrawerLayout.DrawerListener? = null

    // Null until initFragment runs; the pager adapter force-unwraps it, so the adapter must not be
    // queried before the pages are built.
    private var tabFragments: ArrayList<LazyFragment>? = null

    private var tabTitles: ArrayList<String>? = null

    private var presenter: BlogList2FragmentContract.Presenter? = null

    // Page index to show. It may be set before the pages exist and is applied later by
    // setCurrentItem().
    private var currentItem = 0

    override fun getLayoutID(): Int {
        return R.layout.fragment_home4
    }

    override fun initPresenter() {
        // The view is passed to the constructor and also attached explicitly.
        presenter = BlogList2Presenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.loadArguments(arguments)
        initDrawerLayout()
    }

    override fun queryDataWhenCreate() {
        presenter?.getFilter()
    }

    // The filter select listener is attached only if filterAdapter already exists, meaning
    // initDrawerLayout must have run before this method.
    override fun setEventAfterInit() {
        tabLayout?.run {
            addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // Unselected style: grey 15sp normal text with the underline hidden.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<ImageView>(R.id.ivBottom)?.visibility = View.INVISIBLE
                    tab?.customView?.findViewById<TextView>(R.id.tvTab)?.apply {
                        setTextColor(ContextCompat.getColor(appContext, R.color.c_999999))
                        textSize = 15f
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                }

                // Selected style: dark 19sp bold text with the underline shown.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<ImageView>(R.id.ivBottom)?.visibility = View.VISIBLE
                    tab?.customView?.findViewById<TextView>(R.id.tvTab)?.apply {
                        setTextColor(ContextCompat.getColor(appContext, R.color.c_333333))
                        textSize = 19f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    // The second filter icon is shown on every page except the first.
                    if (tab?.position == 0) {
                        ivRight2?.visibility = View.GONE
                    } else {
                        ivRight2?.visibility = View.VISIBLE
                    }

                }

            })
        }

        ivRight1?.run {
            setOnClickListener {
                presenter?.onFilterClick()
            }
        }


        ivRight2?.run {
            setOnClickListener {
                // Restores the adapter's saved selection before opening the drawer; the reset
                // handler is what saves that state.
                filterAdapter?.restoreSelectStatus()
                drawer_layout.openDrawer(GravityCompat.END)
            }
        }

        // Reset saves the selection state, sets the confirm text back to plain (0 takes the
        // no-count branch), and asks the presenter for fresh filters, which come back through
        // refreshFilter.
        tvReset.run {
            setOnClickListener {
                filterAdapter?.saveSelectStatus()
                setOkText(0)
                presenter?.getFilter()

            }
        }

        filterAdapter?.run {
            setOnSelectListener(object : BlogListFilterAdapter.OnSelectListener {
                override fun onSelect(list: List<BlogListFilterBo>) {
                    presenter?.onFilterChanged(list)
                }
            })
        }

        // Confirm only closes the drawer; the close handler below does the follow-up work.
        tvOk.run {
            setOnClickListener {
                closeDrawer()
            }
        }

        drawerListener = object: DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Each close clears the adapter and moves to page 1. If the pages are not built yet,
            // setCurrentItem(1) only records the index.
            override fun onDrawerClosed(drawerView: View) {
                filterAdapter?.reset()
                setCurrentItem(1)
            }

            override fun onDrawerOpened(drawerView: View) {

            }

        }

        if (drawerListener != null) {
            drawer_layout.addDrawerListener(drawerListener!!)
        }

        ivService?.setOnClickListener {
            presenter?.onServiceClick()
        }
    }

    // Order matters: the adapter reads tabFragments, setupWithViewPager builds its tabs from that
    // adapter, and the final setCurrentItem applies any index recorded before the pages existed.
    override fun onFirstUserVisible() {
        initFragment()
        initViewPager()
        initTabLayout()
        setCurrentItem()
    }

    override fun refreshFilter(list: ArrayList<BlogListFilterBo>?) {
        // Replaces the adapter's data, then calls expand on position 0.
        filterAdapter?.setNewData(list)
        filterAdapter?.expand(0)
    }

    // Removes the drawer listener before detaching the presenter, so the listener does not outlive
    // the view.
    override fun detachView() {
        drawerListener?.let {
            drawer_layout.removeDrawerListener(it)
        }
        presenter?.detachView()
    }

    override fun setFilterIcon(flag: Boolean?) {
        // Only true shows the pressed icon; false and null both show the normal icon.
        if (flag == true) {
            ivRight2?.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.cang_btn_filter_pre))
        } else {
            ivRight2?.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.cang_btn_filter_nor))
        }
    }

    override fun setOkText(count: Int?) {
        // For example, count 5 gives "确认" at 13dp followed by "（5 位非遗传承人）" at 11dp. Null, zero or
        // negative values show plain "确认".
        if (count != null && count > 0) {
            val ssb: SpannableStringBuilder = SpanUtils()
                    .append("确认").setFontSize(13, true)
                    .append("（${count} 位非遗传承人）").setFontSize(11, true)
                    .create()
            tvOk?.text = ssb
        } else {
            tvOk?.text = "确认"
        }
    }

    override fun setCurrentItem(position: Int?) {
        // Null falls back to page 0.
        currentItem = position ?: 0
        setCurrentItem()
    }

    private fun initViewPager () {
        viewPager?.run {
            // Clearing first keeps repeated calls from stacking several page listeners.
            clearOnPageChangeListeners()
            // The limit of 3 is more than the two pages, so both fragments are kept alive.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Records swipes and tab taps so that currentItem matches the visible page.
                    currentItem = position
                }

            })
            // No getPageTitle is supplied, so the visible tab text comes only from the custom
            // views set in initTabLayout.
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return tabFragments!![position]
                }

                override fun getCount(): Int {
                    return tabFragments!!.size
                }
            }
        }

    }

    private fun closeDrawer () {
        drawer_layout.closeDrawer(GravityCompat.END)
    }

    private fun initDrawerLayout() {
        // Locked closed, the drawer cannot be swiped open; only openDrawer from the ivRight2 click
        // opens it.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        filterAdapter = BlogListFilterAdapter(ArrayList())
        // 12 columns: condition_1, 4 and 5 take 4 spans (three per row), condition_3 takes 3 (four
        // per row), and condition_2, unknown codes and null codes fill the whole row.
        val gridLayoutManager = GridLayoutManager(appContext, 12)
        // 12-column grid: each filter condition type takes its own share of a row
        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = filterAdapter?.data?.get(position)?.dictCode
                if (type != null) {
                    when (type) {
                        "cms_artist_search_condition_1" -> return 4
                        "cms_artist_search_condition_2" -> return gridLayoutManager.spanCount
                        "cms_artist_search_condition_3" -> return 3
                        "cms_artist_search_condition_4" -> return 4
                        "cms_artist_search_condition_5" -> return 4
                    }
                }
                return gridLayoutManager.spanCount
            }

        }
        filterRecycler.adapter = filterAdapter
        filterRecycler.layoutManager = gridLayoutManager
    }

    private fun setCurrentItem(){
        tabFragments?.let { tabs ->
            if (currentItem < tabs.size) {
                // The page changes without animation.
                viewPager?.setCurrentItem(currentItem,false)
            }
        }
    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }

    private fun initFragment (){
        tabFragments = ArrayList()
        // Page order must match tabTitles: index 0 is "当代艺术" and index 1 is "非遗传承".
        tabFragments?.add(BlogTabFragment.create("normal",""))
        tabFragments?.add(BlogListFragment.create("normal",""))
    }

    private fun initTabLayout () {
        tabTitles = ArrayList()
        tabTitles?.add("当代艺术")
        tabTitles?.add("非遗传承")
        // Must follow initViewPager, since the tabs are created from the pager's adapter; getTabAt
        // returns null for a missing index, and the null-safe calls then skip that tab.
        tabLayout.setupWithViewPager(viewPager)
        tabTitles?.let { tabs ->
            for (i in tabs.indices) {
                val tab = tabLayout.getTabAt(i)
                val customView: View? = LayoutInflater.from(appContext).inflate(R.layout.tablayout_item_common, tabLayout, false)
                val tvTab: TextView? = customView?.findViewById(R.id.tvTab)
                val ivBottom: ImageView? = customView?.findViewById(R.id.ivBottom)
                // Styles the initial tab from currentItem, because the selection listener only
                // fires on later changes.
                if (i == currentItem) {
                    tvTab?.setTextColor(ContextCompat.getColor(appContext,R.color.c_333333))
                    ivBottom?.visibility = View.VISIBLE
                    tvTab?.textSize = 19f
                    tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tvTab?.setTextColor(ContextCompat.getColor(appContext,R.color.c_999999))
                    ivBottom?.visibility = View.GONE
                    tvTab?.textSize = 15f
                    tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }

                tvTab?.text = tabTitles?.get(i) ?: ""
                tab?.customView = customView
            }
        }

    }

    // Adds nothing beyond the superclass; listener cleanup is done in detachView.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
