/*
 * Shows two fixed tabs, "文章" and "动态", in a ViewPager inside a TabLayout, with each page an
 * ArticleListFragment built from a PlazaCategoryBo. The FollowPresenter gets the fragment
 * arguments, and its getTab() value becomes the fragmentType of both categories. initialize() runs
 * one chain: build the categories, create the child fragments, set the pager adapter, add the
 * custom tab views, then restore the remembered page. Tab selection listeners restyle tabs between
 * a selected look (13sp, bold, c_c69e61, bottom image visible) and an unselected look (12sp,
 * normal, c_999999, bottom image invisible).
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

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
import com.mirovik.qihang.wenbo.blog.contract.BlogFollow2Contract
import com.mirovik.qihang.wenbo.blog.presenter.FollowPresenter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo

class BlogFollow2Fragment : LazyFragment(), BlogFollow2Contract.View {

    /**
     * Assigned in initPresenter(). Stays null until then, and the safe calls below then do
     * nothing.
     */
    private var mPresenter: BlogFollow2Contract.Presenter? = null
    /**
     * Last page index reported by onPageSelected. initTabLayout uses it to choose which tab starts
     * styled as selected, and setCurrentItem uses it to return the pager to that page.
     */
    private var mCurrentItem = 0
    /**
     * Filled by addFragment(). The adapter dereferences it with !!, so it must be built before the
     * pager asks for pages.
     */
    private var mTabFragments: ArrayList<LazyFragment>? = null
    /**
     * Kept so onUserVisible can remove the previous listener before adding a new one, and
     * listeners do not pile up.
     */
    private var mTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {
        /**
         * Puts the tab string under the key "tab". initialize() later passes the whole arguments
         * bundle to the presenter's setConfig.
         */
        fun newInstance(tab: String): BlogFollow2Fragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment =
                BlogFollow2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViewPager() {
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)
        // Clears listeners from any earlier setup so only one page listener updates mCurrentItem.
        viewPager?.clearOnPageChangeListeners()
        // With only two pages, a limit of 4 keeps both pages alive when the user swipes.
        viewPager?.offscreenPageLimit = 4
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                mCurrentItem = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

                /* no op */
            }

            override fun onPageScrollStateChanged(state: Int) {
                /* no op */
            }
        })
        // Uses childFragmentManager because the pages are nested inside this fragment. Page count
        // and order follow mTabFragments exactly.
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mTabFragments!!.size
            }

            override fun getItem(position: Int): Fragment {
                return mTabFragments!![position]
            }
        }
    }

    /**
     * Releases the presenter's reference to this view.
     */
    override fun detachView() {

        mPresenter?.detachView()
    }

    /**
     * Adds a styling listener when the fragment is first shown. It is not stored in
     * mTabSelectedListener, so onUserVisible never removes it.
     */
    override fun onFirstUserVisible() {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.textSize = 13F
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_c69e61))
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.VISIBLE
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.textSize = 12F
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.INVISIBLE
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout)
        // Removes the listener from the previous visit first, so each time the fragment becomes
        // visible one stored listener replaces the old one.
        mTabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        mTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.VISIBLE
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_c69e61))
                tvTab?.textSize = 13F
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.INVISIBLE
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.textSize = 12F
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        }
        mTabSelectedListener?.let { tabLayout?.addOnTabSelectedListener(it) }
    }

    override fun initPresenter() {
        // The presenter must exist before initialize() so that setConfig and getTab reach a real
        // object.
        mPresenter = FollowPresenter(mContext, this)
        mPresenter?.attachView(this)
    }

    override fun onSubscribeList(plazaCategoryBos: List<Article2Bo>?) {
    }

    override fun onSubscribeTopicList(plazaCategoryBos: List<TopicBo>?) {
        /*no op*/
    }

    override fun updateLike(article2Bo: Article2Bo?, status: Int?) {
        /*no op*/
    }

    override fun initialize() {
        // Config must be applied before initFragment, which reads getTab() into each category.
        mPresenter?.setConfig(arguments)
        initFragment()
    }

    override fun setEventAfterInit() {

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_blog2_follow
    }

    private fun setCurrentItem() {
        // Index 0 is skipped because a new adapter already starts there, and the size check
        // prevents an out-of-range jump. Example: mCurrentItem 1 with 2 fragments jumps straight
        // to page 1 with no animation.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < mTabFragments!!.size) {
            view?.findViewById<ViewPager>(R.id.viewPager)
                ?.setCurrentItem(mCurrentItem, false)
        }
    }

    private fun addFragment(categoryBoList: List<PlazaCategoryBo>?) {
        // Replaces the list on every call, so old fragments are dropped rather than appended to.
        mTabFragments = ArrayList()
        categoryBoList?.let {
            for (bo in it) {
                mTabFragments?.add(ArticleListFragment.newInstance(bo))
            }
        }
    }

    private fun initTabLayout(categoryBoList: List<PlazaCategoryBo>?) {
        val tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout)
        // Creates one tab per adapter page. It must therefore run after initViewPager has set the
        // adapter, or getTabAt below returns null.
        tabLayout?.setupWithViewPager(view?.findViewById<ViewPager>(R.id.viewPager))
        categoryBoList?.let {
            for (position in categoryBoList.indices) {
                val tab = tabLayout!!.getTabAt(position)
                tab?.let {
                    val tabView = LayoutInflater.from(mContext)
                        .inflate(R.layout.tablayout_item_blog_follow2, tabLayout, false)
                    val tvTab = tabView.findViewById<TextView>(R.id.tvTab)
                    val ivBottom = tabView.findViewById<ImageView>(R.id.ivBottom)
                    // Applies the same styles as the selection listeners, so the first layout
                    // matches whichever page is current.
                    if (position == mCurrentItem) {
                        tvTab.textSize = 13F
                        tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.c_c69e61))
                        ivBottom.visibility = View.VISIBLE
                    } else {
                        tvTab.textSize = 12F
                        tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                        ivBottom.visibility = View.INVISIBLE
                    }
                    tvTab.text = categoryBoList[position].categoryName
                    // A custom view replaces the default tab label. Both listeners find tvTab and
                    // ivBottom inside this view.
                    tab.customView = tabView
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initFragment() {
        // Two fixed categories that share one fragmentType and differ only in categoryId and
        // categoryName.
        val categoryBoList: MutableList<PlazaCategoryBo> = ArrayList()
        val recommendCategoryBo = PlazaCategoryBo()
        recommendCategoryBo.categoryId = -999
        recommendCategoryBo.categoryName = "文章"
        recommendCategoryBo.fragmentType = mPresenter?.getTab()
        categoryBoList.add(recommendCategoryBo)
        val moodBo = PlazaCategoryBo()
        moodBo.categoryId = -998
        moodBo.categoryName = "动态"
        moodBo.fragmentType = mPresenter?.getTab()
        categoryBoList.add(moodBo)
        // The order matters: fragments before adapter, adapter before tabs, and tabs before
        // restoring the page.
        addFragment(categoryBoList)
        initViewPager()
        initTabLayout(categoryBoList)
        setCurrentItem()
    }
}
