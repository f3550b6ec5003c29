/*
 * Shows a screen of cultural element lists, with one tab and one pager page for each category. The
 * presenter is created and attached in initPresenter, and initialize then asks it for the
 * categories of the type read from the launch bundle. The category list comes back through
 * showComplaintTypes, which adds a leading entry, makes one fragment per entry, then builds the
 * pager adapter and the custom tabs. initPresenter has to run before initialize, because the
 * null-safe call would otherwise skip the request.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Typeface

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalElementPresenter
import com.mirovik.qihang.wenbo.cultural.ui.CulturalElementFragmentFactory
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo

import kotlinx.android.synthetic.main.activity_cultural_element_list.*

class CulturalElementListActivity : BaseAppCompatActivity(), CulturalElementContract.View {
    // Set only in showComplaintTypes; the adapter force-unwraps it, so the adapter is created only
    // after this list is filled.
    private var mTabFragments: ArrayList<BaseAppCompatFragment>? = null
    private var mPresenter: CulturalElementContract.Presenter? = null
    // Passed both to the presenter request and to every fragment the factory creates.
    private var mType = 0

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        // Falls back to 0 when there is no bundle or no such key.
        mType = bundle?.getInt("cultural_element_type") ?: 0
        mPresenter?.getCategoryListByType(mType)
    }

    override fun initPresenter() {
        mPresenter = CulturalElementPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun setEventAfterInit() {
        titleBar.setTvRightOneClickListener {
            AppRouter.getInstance().openOpinionFeedback(3, "输入您要定制的素材画作名称")
        }
    }

    override fun queryDataWhenCreate() {

    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_element_list
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    // Synthetic category placed first, with dictValue "0"; the factory receives that value exactly
    // as it receives real category values.
    private fun getAllClass(): DictionaryBo {
        val allClass = DictionaryBo()
        allClass.dictName = "全部"
        allClass.dictValue = "0"
        return allClass
    }

    override fun showComplaintTypes(classList: MutableList<DictionaryBo>) {
        // Changes the caller's list; for example, three received categories become four tabs and
        // four pages.
        classList.add(0, getAllClass())
        // A new list on each callback, so a repeated callback replaces the earlier fragments
        // instead of adding to them.
        mTabFragments = ArrayList()
        classList.forEach {
            mTabFragments?.add(
                CulturalElementFragmentFactory.fragmentCreator.create(
                    mType,
                    it.dictValue
                )
            )
        }
        // The adapter must exist before initTabLayout, since setupWithViewPager builds its tabs
        // from the adapter's pages.
        initViewPager()
        initTabLayout(classList)
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // Clears listeners left by an earlier setup before the new adapter is attached.
        viewPager.clearOnPageChangeListeners()
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Page index equals the classList index, so page i holds the fragment for category
                // i.
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments!!.size
            }
        }
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout(list: List<DictionaryBo>) {
        val tabList = mutableListOf<String?>()
        list.forEach {
            tabList.add(it.dictName)
        }
        // Creates one tab per adapter page, so the custom views below can only be attached after
        // this call.
        tabLayout.setupWithViewPager(viewPager)
        val styleListener = TabStyleListener()
        tabLayout.setOnTabSelectedListener(styleListener)

        // Tab i and tabList[i] both come from classList, so each title lands on the matching
        // page's tab.
        for (i in 0 until tabList.size) {
            val tab = tabLayout.getTabAt(i)
            val customView = LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.tablayout_item_common, tabLayout, false)
            customView?.findViewById<TextView>(R.id.tvTab)?.text = tabList[i]
            tab?.customView = customView
            // Each tab gets its starting look here, once its custom view is attached; the first
            // tab is shown as selected.
            if (i == 0) {
                styleListener.onTabSelected(tab)
            } else {
                styleListener.onTabUnselected(tab)
            }
        }
    }

    // Switches a tab's custom view between the selected look and the unselected look; reselecting
    // a tab changes nothing.
    class TabStyleListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
            val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
            tvTab?.setTextColor(
                ContextCompat.getColor(
                    Utils.getApp(),
                    R.color.c_333333
                )
            )
            ivBottom?.visibility = View.VISIBLE
            tvTab?.textSize = 17f
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
            val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
            tvTab?.setTextColor(
                ContextCompat.getColor(
                    Utils.getApp(),
                    R.color.c_999999
                )
            )
            // INVISIBLE rather than GONE keeps the indicator's space, so tab height stays the same
            // between states.
            ivBottom?.visibility = View.INVISIBLE
            tvTab?.textSize = 14f
            tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }
}
