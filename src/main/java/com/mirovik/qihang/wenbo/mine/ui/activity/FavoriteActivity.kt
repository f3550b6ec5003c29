/*
 * Shows a two-page favorites screen: a ViewPager of LazyFragment pages from FragmentFactory,
 * linked to a TabLayout whose tabs use a custom layout with a title and a bottom indicator image.
 * initialize runs initFragment, which must build the fragment list before the adapter reads it,
 * and set the adapter before setupWithViewPager creates the tabs. The page listener stores the
 * selected index in currentItem, and TabSelectionListener, added in setEventAfterInit, shows the
 * indicator on the selected tab and hides it on the one left.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.contract.FavoriteContract
import com.mirovik.qihang.wenbo.mine.presenter.FavoritePresenter
import com.mirovik.qihang.wenbo.mine.fragment.FragmentFactory
import kotlinx.android.synthetic.main.activity_favorite.*

class FavoriteActivity : BaseAppCompatActivity(), FavoriteContract.View {

    // Created in initPresenter and released in detachView.
    private var mPresenter: FavoriteContract.Presenter? = null

    /**
     * 当前选中项下标
     */
    private var currentItem = 0

    /**
     * tab fragment
     */
    private var tabFragments: ArrayList<LazyFragment>? = null

    /**
     * 获取tab fragment
     */
    private fun addFragment() {
        // List order is tab order: goods at index 0, subject at index 1.
        tabFragments = ArrayList()
        tabFragments?.add(FragmentFactory.getFragment(TYPE_GOODS))
        tabFragments?.add(FragmentFactory.getFragment(TYPE_SUBJECT))
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // Clearing first keeps a repeated call from stacking duplicate page listeners.
        viewPager?.clearOnPageChangeListeners()
        // With only two pages, neither page is destroyed when it scrolls off screen.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
            }

        })
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                // The non-null assertion depends on addFragment having run first, which
                // initFragment ensures.
                return tabFragments!!.size
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments!![position]
            }
        }
    }

    /**
     * 显示指定项
     */
    private fun setCurrentItem() {
        // Index 0 is the pager's default page, so it needs no jump; an index past the list end is
        // ignored.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments!!.size) {
            viewPager?.setCurrentItem(currentItem, false)
        }
    }

    /**
     * 自定义tab的view
     */
    private fun initTabLayout(strings: List<String>?) {
        //关联viewpager和tablayout
        tabLayout?.setupWithViewPager(viewPager)

        //加载自定义的tab_item布局
        strings?.apply {
            for (i in 0 until this.size) {
                // getTabAt returns null when there are more titles than tabs, and that tab then
                // keeps no custom view.
                val tab = tabLayout.getTabAt(i)
                val inflate = LayoutInflater.from(this@FavoriteActivity).inflate(R.layout.tablayout_item_order_list, tabLayout, false)
                val tvTab = inflate.findViewById<TextView>(R.id.tvTab)
                val ivbottom = inflate.findViewById<ImageView>(R.id.ivBottom)
                // Only the initial indicator is set here; later changes come from
                // TabSelectionListener.
                if (i == currentItem) {
                    ivbottom.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps every tab the same height.
                    ivbottom.visibility = View.INVISIBLE
                }
                tvTab.text = this[i]
                tab?.customView = inflate
            }
        }
    }

    /**
     * 初始化
     */
    private fun initFragment() {
        // One title is given per fragment, so every tab gets the custom view.
        val titles = arrayListOf("宝贝", "专题")
        // The order matters: fragments, then adapter, then tabs built from that adapter, then the
        // initial page.
        addFragment()
        initViewPager()
        initTabLayout(titles)
        setCurrentItem()
    }

    override fun initPresenter() {
        mPresenter = FavoritePresenter(this@FavoriteActivity, this@FavoriteActivity)
        mPresenter?.loadStates(this@FavoriteActivity)
    }

    override fun initialize() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        initFragment()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_favorite
    }

    override fun setEventAfterInit() {
        tabLayout?.addOnTabSelectedListener(TabSelectionListener())
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    // Lets the presenter drop its reference to this activity.
    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * tab选中状态改变监听器
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        /**
         * Reselecting leaves the indicator as it is.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // A tab without a custom view has no indicator to change, so the safe calls do
            // nothing.
            val tabView = tab?.customView
            val ivbottom = tabView?.findViewById<ImageView>(R.id.ivBottom)
            ivbottom?.visibility = View.INVISIBLE
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabView = tab?.customView
            val ivbottom = tabView?.findViewById<ImageView>(R.id.ivBottom)
            ivbottom?.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Keys passed to FragmentFactory to choose which page fragment to build.
         */
        const val TYPE_GOODS = "favorite_goods"
        const val TYPE_SUBJECT = "favorite_subject"
    }
}
