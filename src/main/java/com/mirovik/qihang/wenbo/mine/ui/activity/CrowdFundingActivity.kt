/*
 * Shows the user's crowdfunding lists as two tabs in a ViewPager that cannot be swiped, each page
 * a CrowdFundingListFragment built with JOIN_KEY or CARE_KEY. The presenter is created and
 * attached in initPresenter, asked for data in queryDataWhenCreate and detached in detachView.
 * initialize calls addFragment, which builds the fragment list, the pager and its adapter, then
 * the tabs, then the starting page. mCurrentItem is shared state: the page listener writes it, and
 * the tab setup and setCurrentItem read it to choose the visible indicator and page.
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
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.contract.CrowFundingContract
import com.mirovik.qihang.wenbo.mine.presenter.CrowFundingPresenter
import com.mirovik.qihang.wenbo.mine.fragment.CrowdFundingListFragment
import kotlinx.android.synthetic.main.activity_crowd_funding.*

/**
 * Describe: 我的众筹
 */
class CrowdFundingActivity : BaseAppCompatActivity(), CrowFundingContract.View {
    companion object {
        const val JOIN_KEY = "crowd_funding_join"
        const val CARE_KEY = "crowd_funding_care"
    }

    private var mPresenter: CrowFundingContract.Presenter? = null

    private var mTabFragments: ArrayList<LazyFragment>? = null
    // Index of the selected page, starting at 0. onPageSelected updates it.
    private var mCurrentItem: Int = 0


    override fun initPresenter() {
        mPresenter = CrowFundingPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        addFragment()
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryData()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun setEventAfterInit() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun getLayoutID() = R.layout.activity_crowd_funding

    private fun addFragment() {
        val mTabStrs: ArrayList<String> = ArrayList()
        mTabStrs.add("参与的")
        mTabStrs.add("关注的")
        // Order matters: the adapter's getItem and getCount dereference mTabFragments with !!, so
        // the list must exist first. The tabs are built after the adapter is set, so that getTabAt
        // finds tabs.
        initFragment()
        initViewPager()
        initTabLayout(mTabStrs)
        setCurrentItem()
    }

    private fun initFragment() {
        mTabFragments = ArrayList()
        mTabFragments?.add(CrowdFundingListFragment.newInstance(JOIN_KEY))
        mTabFragments?.add(CrowdFundingListFragment.newInstance(CARE_KEY))
    }

    private fun initViewPager() {
        viewPager?.setScroll(false)
        viewPager?.clearOnPageChangeListeners()
        // With a limit of 2 and only two pages, the hidden page's fragment is kept rather than
        // destroyed when switching.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(page: Int) {
                mCurrentItem = page
                // Shows the ivBottom indicator only on the selected tab. Tabs with no custom view
                // are passed over by the safe calls.
                for (i in 0 until (tabLayout?.tabCount ?: 0)) {
                    tabLayout?.getTabAt(i)?.customView?.findViewById<ImageView>(R.id.ivBottom)?.visibility =
                        if (i == page) View.VISIBLE else View.INVISIBLE
                }
            }
        })

        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments?.size!!
            }
        }
    }

    private fun setCurrentItem() {
        // Skipped for page 0, where the pager already starts. Otherwise the index must be within
        // the list: for example, mCurrentItem 1 with 2 fragments jumps to page 1 without
        // animation.
        if (mCurrentItem != 0 && mTabFragments?.size != null && this.mCurrentItem < mTabFragments?.size!!) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

    private fun initTabLayout(list: List<String>?) {
        // setupWithViewPager creates one tab per adapter page. The adapter gives no page titles,
        // so the custom views below supply the labels.
        tabLayout?.setupWithViewPager(viewPager)
        if (list != null) {
            for (i in list.indices) {
                val tab = tabLayout.getTabAt(i)
                val tabView: View =
                    LayoutInflater.from(this).inflate(R.layout.tablayout_item_order_list, tabLayout, false)
                val tvTab = tabView.findViewById<TextView>(R.id.tvTab)
                val ivBottom = tabView.findViewById<ImageView>(R.id.ivBottom)

                // The starting indicator matches mCurrentItem, the same rule that onPageSelected
                // applies later.
                if (i == mCurrentItem) {
                    ivBottom.visibility = View.VISIBLE
                } else {
                    ivBottom.visibility = View.INVISIBLE
                }

                tvTab.text = list[i]
                tab?.customView = tabView
            }
        }
    }
}
