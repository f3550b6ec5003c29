/*
 * Shows a five-page search result screen. A presenter reads the launch bundle and calls back into
 * the view to build the fragments, fill the query text and pick a starting page. Each page is a
 * fragment that gets the same search key, and a custom tab strip above the pages sets its
 * highlight both when first built and on every later selection. Swipes and tab taps record the
 * current position, and tab taps are also passed to the presenter. The fragment list has to be
 * filled through initFragment before the pager adapter asks for pages, because the adapter
 * dereferences that list with !!.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchFragment
import com.mirovik.qihang.wenbo.crowdfunding.ui.CraftSearchFragment
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch7Contract
import com.mirovik.qihang.wenbo.search.presenter.SearchPresenter
import com.mirovik.qihang.wenbo.global.ui.fragment.ArticleSearchFragment
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.UserSearchFragment
import kotlinx.android.synthetic.main.activity_global_search7.*

class GlobalSearch7Activity : BaseAppCompatActivity(), GlobalSearch7Contract.View {

    /**
     * 存放tab
     */
    private var tabFragments: ArrayList<LazyFragment>? = null

    // Index of the page being shown. It is written by page swipes and by the presenter, and read
    // when choosing the starting page and the highlighted tab.
    private var currentItem = 0

    private var presenter: GlobalSearch7Contract.Presenter? = null

    /**
     * 根据刘海高度调整搜索栏的上边距
     */
    override fun onNotch(marginTop: Int) {
        // Only the part of the notch height above 25dp moves the search bar. For example, on a
        // density-2 screen 25dp is 50px, so a 40px notch gives -10, clamped to 0, while an 80px
        // notch adds 30px to the existing margin.
        var topMargin = marginTop - SizeUtils.dp2px(25f)
        if (topMargin < 0) topMargin = 0
        searchView.layoutParams.apply {
            (this as ViewGroup.MarginLayoutParams).topMargin += topMargin
        }
    }

    override fun initPresenter() {
        // The activity is passed both as the constructor arguments and as the attached view, so
        // the presenter's callbacks land in the View overrides below.
        presenter = SearchPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
        // The presenter reads the launch bundle from here and then drives initFragment,
        // setSearchContent and setCurrentItem.
        presenter?.initData(getBundle())
    }

    override fun setEventAfterInit() {
        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Tapping the content area closes the screen in the same way as the cancel button.
        rlContent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        /**
         * tabLayout的监听
         */
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                ivBottom?.visibility = View.VISIBLE
                tvTab?.textSize = 13f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // A null tab is reported to the presenter as position 0.
                presenter?.selectTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                ivBottom?.visibility = View.INVISIBLE
                // These values undo the selected style from onTabSelected: 12sp, normal weight and
                // a hidden underline. This matches how initTabLayout styles tabs that are not
                // current.
                tvTab?.textSize = 12f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        ivDelete?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter?.clearSearch()
                close()
            }
        })
    }

    /**
     * ViewPage相关
     */
    override fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        // A limit of 5 on a five-page pager keeps every page alive once it has been created, so
        // switching tabs does not rebuild the fragments.
        viewPager?.offscreenPageLimit = 5
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Keeping this value current lets a later initTabLayout call highlight the page
                // the user swiped to.
                currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // This throws if the list is still null or the position is past its end, so
                // addFragment must run before the adapter is set or refreshed.
                return tabFragments!![position]
            }

            override fun getCount(): Int {
                return tabFragments!!.size
            }
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setSearchContent(txt: String?) {
        // A null text leaves the previous query text unchanged.
        txt?.let {
            tvContent?.text = txt
        }
    }

    override fun setCurrentItem(position: Int) {
        currentItem = position
        setCurrentItem()
    }

    /**
     * 切换到记录的tab页
     */
    private fun setCurrentItem() {
        // Page 0 is skipped because it is the pager's default. Positions at or past the fragment
        // count are ignored instead of being passed on.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments!!.size) {
            viewPager?.setCurrentItem(currentItem, false)
        }
    }

    override fun initFragment(key: String?) {
        // A null key is turned into an empty string, so every fragment still receives a non-null
        // key.
        addFragment(key ?: "")
    }

    override fun initialize() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    private fun addFragment(key: String) {
        // Each call replaces the whole list, and the order of the adds decides the pager positions
        // 0 to 4.
        tabFragments = ArrayList()

        tabFragments?.add(
            CollectionSearchFragment.newInstance(key)
        )
        tabFragments?.add(ArticleSearchFragment.newInstance(key, "search"))
        tabFragments?.add(CraftSearchFragment.newInstance("search", key))
        tabFragments?.add(GoodsTabFragment.newInstance("search", key))
        tabFragments?.add(UserSearchFragment.newInstance(key, "search"))
    }

    override fun initTabLayout() {
        val tabs = ArrayList<String>()
        tabs.add("藏品")
        tabs.add("文章")
        tabs.add("商品")
        tabs.add("守艺")
        tabs.add("用户")
        // This creates one tab for each adapter page, so getTabAt returns null for any index
        // beyond the adapter count. That is why the custom view is assigned through a null-safe
        // call.
        tabLayout?.setupWithViewPager(viewPager)
        for (i in 0 until tabs.size) {
            val tab = tabLayout.getTabAt(i)
            val view = LayoutInflater.from(this).inflate(
                R.layout.tablayout_item_order_list,
                tabLayout, false
            )
            val tvTab = view.findViewById<TextView>(R.id.tvTab)
            val ivBottom = view.findViewById<ImageView>(R.id.ivBottom)
            // The starting highlight follows currentItem, using the same sizes, weights and
            // underline visibility that the selection listener applies later.
            if (i == currentItem) {
                tvTab.textSize = 13f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ivBottom.visibility = View.VISIBLE
            } else {
                tvTab.textSize = 12f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                ivBottom.visibility = View.INVISIBLE
            }
            tvTab.text = tabs[i]
            tab?.customView = view
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_global_search7

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? = BaseActivity.TransitionMode.FADE
}
