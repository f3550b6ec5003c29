/*
 * Hosts a global search screen that shows one keyword's results on three pager pages, each a
 * LazyFragment built with the same key. The presenter is created in initPresenter and given the
 * bundle in queryDataWhenCreate. initFragment builds the fragment list, attaches a pager adapter
 * over it, links the tab bar and restores the selected page. mCurrentItem is shared state: the
 * page listener writes it, and tab styling and page restore read it.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch4Contract
import com.mirovik.qihang.wenbo.crowdfunding.ui.CraftSearchFragment
import com.mirovik.qihang.wenbo.crowdfunding.ui.SeriesSearchFragmentFactory
import com.mirovik.qihang.wenbo.info.ui.fragment.SearchInfoFragmentFactory
import com.mirovik.qihang.wenbo.search.presenter.GlobalSearch4PresenterImpl
import kotlinx.android.synthetic.main.activity_global_search4.*

/**
 *  全局搜索
 *
 */
class GlobalSearch4Activity : BaseAppCompatActivity(), GlobalSearch4Contract.View {

    private var mPresenter: GlobalSearch4Contract.Presenter? = null

    private var mTabFragments: ArrayList<LazyFragment>? = null

    // 向 ViewPager 里添加 Fragment
    private fun addFragment(key:String) {
        // A new list replaces any earlier one. Its order must match the three titles added in
        // initFragment, since tab i shows title i over fragment i.
        mTabFragments = ArrayList<LazyFragment>()
        mTabFragments?.add(CraftSearchFragment.newInstance("search", key))
        mTabFragments?.add(SearchInfoFragmentFactory.newInstance("search", key))
        mTabFragments?.add(SeriesSearchFragmentFactory.newInstance("search", key))
    }

    private var mCurrentItem = 0
    private fun initViewPager() {
        // Earlier listeners are removed first so that repeated setup does not stack duplicate
        // callbacks.
        viewPager?.clearOnPageChangeListeners()
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager?.offscreenPageLimit = 3
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            /**
             * ViewPager 页面切换
             */
            override fun onPageSelected(position: Int) {
                mCurrentItem = position
            }
        })

        // The adapter reads mTabFragments on demand, so addFragment must run before initViewPager,
        // as initFragment does.
        viewPager?.setAdapter(object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment = mTabFragments!![position]

            override fun getCount(): Int = mTabFragments!!.size
        })

    }

    /**
     * 如果已经有fragment缓存，选择之前选择的Fragment
     */
    private fun setCurrentItem() {
        // Page 0 is skipped because the pager already starts there. For example, mCurrentItem = 2
        // with three fragments jumps straight to the third page without animation.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < mTabFragments!!.size) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

    private fun initTabLayout(mTabs: List<String>?) {
        // This creates one tab per adapter page. The loop below then only replaces each tab's
        // view, sized by the title list, and a null list leaves the default tabs.
        tabLayout?.setupWithViewPager(viewPager)
        var tabCount = 0
        mTabs?.let {
            tabCount = it.size
        }
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            var ll_tab = LayoutInflater.from(this).inflate(R.layout.tablayout_item_order_list, tabLayout, false)
            var tvTab = ll_tab.findViewById<TextView>(R.id.tvTab)
            var ivTab = ll_tab.findViewById<ImageView>(R.id.ivBottom)

            // These sizes and styles must match TabStyleListener, which restyles the tabs after
            // the user changes the selection.
            if (i == mCurrentItem) {
                tvTab.textSize = 13f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ivTab.visibility = View.VISIBLE
            } else {
                tvTab.textSize = 12f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                ivTab.visibility = View.INVISIBLE
            }
            tvTab.text = mTabs?.get(i)
            tab?.customView = ll_tab
        }
    }

    override fun setEventAfterInit() {
        tvCancel?.setOnClickListener {
            finish()
        }
        // Tapping the content area closes the screen just as Cancel does.
        rlContent?.setOnClickListener {
            finish()
        }
        tabLayout?.addOnTabSelectedListener(TabStyleListener())
    }

    override fun getLayoutID(): Int = R.layout.activity_global_search4

    override fun initPresenter() {
        mPresenter = GlobalSearch4PresenterImpl(this,this)
        mPresenter?.initialize(this)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.initSearchContent(getBundle())
    }

    override fun initialize() {
    }

    override fun initFragment(key:String?) {

        // A null key becomes an empty string, so the fragments are still built.
        addFragment(key ?: "")
        initViewPager()
        val mTabs = ArrayList<String>()
        mTabs.apply {
            add("商品")
            add("一文一物")
            add("系列专题")
        }
        initTabLayout(mTabs)
        setCurrentItem()
    }

    override fun detachView() {
        mPresenter?.detach()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.FADE
    }


    override fun setSearchContent(txt: String?) {
        // A null text leaves the current label unchanged.
        txt?.let {
            tvContent?.text = it
        }
    }


}
