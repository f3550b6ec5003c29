/*
 * Shows a pager screen with one tab. Its child page is built the first time the user sees the
 * screen, and the tab's look follows the current selection. initPresenter creates a TabPresenter
 * and attaches it, and initialize hands the fragment arguments to that presenter.
 * setEventAfterInit registers the tab-styling listener. onFirstUserVisible then runs four steps in
 * a fixed order: build the page list, attach the adapter, create the tabs, and restore the page.
 * The field currentItem is written by the page listener and read when the tabs are styled and when
 * the page is restored.
 */
package com.mirovik.qihang.wenbo.home.ui.fragment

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
import com.mirovik.qihang.wenbo.crowdfunding.ui.AlbumFragment
import com.mirovik.qihang.wenbo.home.contract.HomeContract2
import com.mirovik.qihang.wenbo.home.presenter.TabPresenter

class Home4Fragment : LazyFragment(), HomeContract2.View2 {
    private var presenter: HomeContract2.Presenter? = null
    private var tabTitles: ArrayList<String>? = null
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var currentItem = 0

    companion object {
        /**
         * The value goes into the arguments under the "tab" key. This class never reads it;
         * initialize passes the whole Bundle to the presenter.
         */
        fun newInstance(tab: String): Home4Fragment {
            val bundle = Bundle()
            bundle.putString("tab", tab)
            val fragment = Home4Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_home4

    override fun onFirstUserVisible() {
        // The page list must exist before setupViewPager, because the adapter reads tabFragments
        // with !!. The adapter must be set before initTabLayout, because setupWithViewPager builds
        // one tab per adapter page, and getTabAt would return null without them.
        initFragments()
        setupViewPager()
        initTabLayout()
        tryLoadData()
    }

    // Restores the selected page if it is not the first one
    private fun tryLoadData() {
        // The size bound stops an index from being restored when no page exists for it. For
        // example, a currentItem of 1 with a single page is skipped. Passing false jumps to the
        // page without the scroll animation.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments!!.size) {
            view?.findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(currentItem, false)
        }
    }

    override fun initPresenter() {
        presenter = TabPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        //在Presenter中有实现。
        presenter?.readArguments(arguments)
    }

    override fun setEventAfterInit() {
        // The listener restyles the custom view of any tab whose selection changes. The selected
        // tab gets dark, bold 19sp text with its bottom image shown. The unselected tab gets grey
        // 15sp text with the image hidden.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                ivBottom?.visibility = View.VISIBLE
                tvTab?.setTextSize(19f)
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                ivBottom?.visibility = View.INVISIBLE
                tvTab?.setTextSize(15f)
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun detachView() {
        // Hands detachment to the presenter, which was attached in initPresenter.
        presenter?.detachView()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    private fun initTabLayout() {
        tabTitles = arrayListOf()
        tabTitles?.add("造物")
        // Tabs are created from the adapter's page count. The adapter supplies no page titles, so
        // the text shown comes from the custom views set below.
        view?.findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(view?.findViewById<ViewPager>(R.id.viewPager))
        for (i in 0 until (tabTitles?.size ?: 0)) {
            val tab = view?.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(i)
            val customView = LayoutInflater.from(mContext).inflate(R.layout.tablayout_item_common, view?.findViewById<TabLayout>(R.id.tabLayout), false)
            val tvTab = customView?.findViewById<TextView>(R.id.tvTab)
            val ivBottom = customView?.findViewById<ImageView>(R.id.ivBottom)
            // Only the tab matching currentItem starts out in the selected style, because the
            // listener reacts only to later changes.
            if (i == currentItem) {
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                ivBottom?.visibility = View.VISIBLE
                tvTab?.setTextSize(19f)
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                ivBottom?.visibility = View.GONE
                tvTab?.setTextSize(15f)
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tvTab?.text = tabTitles?.get(i) ?: ""
            tab?.customView = customView
        }
    }

    private fun initFragments() {
        tabFragments = arrayListOf()
        tabFragments?.add(AlbumFragment.newInstance("normal"))
    }

    private fun setupViewPager() {
        // Clearing first keeps a repeated setup from stacking duplicate page listeners.
        view?.findViewById<ViewPager>(R.id.viewPager)?.clearOnPageChangeListeners()
        view?.findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
        view?.findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The stored index is what tryLoadData restores and what initTabLayout treats as
                // the selected tab.
                currentItem = position
            }

        })
        view?.findViewById<ViewPager>(R.id.viewPager)?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // The child fragment manager owns these pages. FragmentPagerAdapter calls getItem only
            // for a position that has no fragment added yet.
            override fun getItem(position: Int): Fragment = tabFragments!![position]

            override fun getCount(): Int = tabFragments!!.size
        }
    }

}
