/*
 * Hosts a tabbed pager whose pages are child fragments and whose tab strip uses custom inflated
 * title views. initialize builds the page list, then the pager adapter that reads it, then tabs
 * mirrored from the pager, then restores a remembered page. That order matters because each step
 * reads what the step before set up. The page listener records the selected index in mCurrentItem,
 * which tab styling and page restoration both read. A FindPresenter gets this fragment as both
 * view and lifecycle provider and is released through detachView.
 */
package com.mirovik.qihang.wenbo.find.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.home.contract.FindContract
import com.mirovik.qihang.wenbo.home.presenter.FindPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlinx.android.synthetic.main.fragment_find.*
import kotlinx.android.synthetic.main.tablayout_item_common.view.*
import java.util.ArrayList

class FindFragment : LazyFragment(), FindContract.View {

    companion object {

        /**
         * Stores the tab name under the "tab" key, which onCreate reads back into mTab.
         */
        fun newInstance(tab: String): FindFragment {
            val bundle = Bundle()
            bundle.putString("tab", tab)
            val fragment = FindFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mTab: String? = null
    private var mTabFragments: ArrayList<LazyFragment>? = null
    private var mTabs: ArrayList<String>? = null
    private var mPresenter: FindContract.Presenter? = null
    /**
     * Index of the last selected page: onPageSelected writes it, and setCurrentItem and
     * initTabLayout read it.
     */
    private var mCurrentItem = 0

    override fun getLayoutID(): Int = R.layout.fragment_find

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTab = arguments?.getString("tab")
    }

    override fun initPresenter() {
        mPresenter = FindPresenter(mContext, this)
        // The presenter's attachView binds it to the event bus, and detachView below undoes that
        // binding.
        mPresenter?.attachView(this)
    }

    override fun setEventAfterInit() {
        rlTabLayout?.ivRightTwo?.setOnClickListener {
            Tracker.ClickTracker.trackSearchClick()
            AppRouter.getInstance().openSearch("global_search", 4103)
        }
    }

    override fun initialize() {
        initFragment()
        initViewPager()
        initTabLayout()
        setCurrentItem()
    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onFirstUserVisible() {

    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    private fun setCurrentItem() {
        // Skips index 0, which the pager already shows once its adapter is set, and any index past
        // the page list. With the single page built here only index 0 exists, so no jump happens.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < mTabFragments!!.size) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

    private fun initViewPager() {
        // Clearing first keeps listeners from stacking if this runs more than once on the same
        // pager.
        viewPager?.clearOnPageChangeListeners()
        viewPager?.offscreenPageLimit = 3
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentItem = position
            }

        })
        // getItem and getCount dereference mTabFragments with !!, so initFragment must run before
        // this adapter is queried.
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments!!.size
            }
        }
    }

    private fun initFragment() {
        mTabFragments = ArrayList()
        mTabFragments?.add(Home2Fragment.newInstance(""))
    }

    private fun initTabLayout() {
        mTabs = ArrayList()
        mTabs?.add("")
        // Tabs are created from the pager's adapter here, so getTabAt below finds one tab per page
        // only after initViewPager has set the adapter.
        tabLayout.setupWithViewPager(viewPager)
        for (index in 0 until (mTabs?.size ?: 0)) {
            val tab = tabLayout.getTabAt(index)
            // Inflated with tabLayout as parent for layout params but not attached, because
            // assigning tab.customView attaches it.
            val customView = LayoutInflater.from(mContext).inflate(R.layout.tablayout_item_common, tabLayout, false)
            val ivBottom = customView?.ivBottom
            val tvTab = customView?.tvTab
            // The selected tab gets a larger bold title and a visible underline
            if (index == mCurrentItem) {
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                ivBottom?.visibility = View.VISIBLE
                tvTab?.textSize = 19f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                ivBottom?.visibility = View.GONE
                tvTab?.textSize = 15f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tvTab?.text = mTabs?.get(index) ?: ""
            if (tab != null) {
                tab.customView = customView
            }
        }
    }
}
