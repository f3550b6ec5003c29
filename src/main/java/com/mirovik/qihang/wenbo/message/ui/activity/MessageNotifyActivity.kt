/*
 * Shows a two-page screen where each page is a fragment in a ViewPager linked to a TabLayout with
 * custom tab views. During initialize the presenter turns the launch bundle into a starting page
 * index; then the title is set, the fragment list is built, and the pager, tabs and starting page
 * are set up in that order. The adapter reads the fragment list and the tabs are populated from
 * the pager, so each step needs the one before it. The shared currentItem field picks the
 * highlighted tab and the opening page, and page swipes keep it updated. The presenter is asked
 * for data on create, but its result callbacks do nothing.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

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
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.evaluation.MineCommentFragment
import com.mirovik.qihang.wenbo.evaluation.MineNotifyFragment
import com.mirovik.qihang.wenbo.mine.contract.MessageNotifyContract
import com.mirovik.qihang.wenbo.mine.presenter.MessageNotifyPresenter
import com.mirovik.qihang.wenbo.pojo.bo.LiteMessageBo
import kotlinx.android.synthetic.main.activity_message_notify.*

class MessageNotifyActivity: BaseAppCompatActivity(), MessageNotifyContract.View{
    override fun detachView() { presenter?.detachView() }
    override fun viewWillAppear() {}
    override fun viewWillDisappear() {}
    override fun getLayoutID(): Int {
        return R.layout.activity_message_notify
    }

    override fun initPresenter() {
        // The activity is passed twice, likely once as a context and once as the view; attachView
        // then links the presenter to this view.
        presenter = MessageNotifyPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun onGetNewMessageList(liteMessageBo: List<LiteMessageBo>?) {
    }

    override fun onGetNewMessageListError(throwable: Throwable) {
    }

    override fun initialize() {
        // A null presenter or a null parse result falls back to page 0.
        this.currentItem = presenter?.parseCurrentItem(getBundle()) ?: 0

        // Only indices 0 and 1 get a title; any other value keeps the title from the layout.
        if (this.currentItem == 0) {
            titleBar?.tvTitle?.text = "动态消息"
        } else if (this.currentItem == 1) {
            this.titleBar?.tvTitle?.text = "系统通知"
        }

        initFragment()
        initViewPager()
        initTab()
        setCurrentItem()
    }

    override fun setEventAfterInit() {
        // Selecting a tab shows its two side lines and colors its text c_762314; unselecting hides
        // the lines with GONE and colors the text c_484848. Each view lookup is null-checked, so a
        // tab without a custom view is left as it is.
        tlNotify?.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var tvTabTitle: TextView? = tab?.customView?.findViewById(R.id.tvTab)
                var tabLeftLine = tab?.customView?.findViewById<ImageView>(R.id.tabLeftLine)
                var tabRightLine = tab?.customView?.findViewById<ImageView>(R.id.tabRightLine)
                if (tabLeftLine != null) {
                    tabLeftLine.visibility = View.VISIBLE
                }
                if (tabRightLine != null) {
                    tabRightLine.visibility = View.VISIBLE
                }
                if (tvTabTitle != null) {
                    tvTabTitle.setTextColor( ContextCompat.getColor(this@MessageNotifyActivity, R.color.c_762314))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                var tvTabTitle = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                var tabLeftLine = tab?.customView?.findViewById<ImageView>(R.id.tabLeftLine)
                var tabRightLine = tab?.customView?.findViewById<ImageView>(R.id.tabRightLine)
                if (tabLeftLine != null) {
                    tabLeftLine.visibility = View.GONE
                }
                if (tabRightLine != null) {
                    tabRightLine.visibility = View.GONE
                }
                if (tvTabTitle != null) {
                    tvTabTitle.setTextColor( ContextCompat.getColor(this@MessageNotifyActivity, R.color.c_484848))
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun queryDataWhenCreate() {
        presenter?.requestData()
    }

    private var tabFragments = ArrayList<BaseAppCompatFragment>()


    private var tabs = ArrayList<String>()



    private var presenter: MessageNotifyContract.Presenter? = null


    private var currentItem = 0


    private fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        // With two pages, a limit of 2 keeps both fragments alive while switching between them.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Records swipes and tab taps so currentItem always matches the visible page.
            override fun onPageSelected(position: Int) {
                this@MessageNotifyActivity.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // getItem returns the same prebuilt instances from tabFragments, so initFragment must run
        // before this adapter is used.
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return this@MessageNotifyActivity.tabFragments[position]
            }

            override fun getCount(): Int {
                return this@MessageNotifyActivity.tabFragments.size
            }
        }
    }

    private fun setCurrentItem() {
        // An index from the bundle that has no matching page is ignored. For example, currentItem
        // 2 with two fragments leaves the pager on page 0.
        if (this.currentItem < this.tabFragments.size) {
            viewPager?.setCurrentItem(this.currentItem, false)
        }
    }

    private fun initTab() {
        tabs = ArrayList()
        tabs.add("评论动态")
        tabs.add("系统通知")
        tlNotify.addTab(tlNotify.newTab())
        tlNotify.addTab(tlNotify.newTab())
        // setupWithViewPager rebuilds the tab strip from the adapter, so the tabs read below
        // follow the adapter's two pages.
        tlNotify.setupWithViewPager(viewPager)

        var index = 0
        val count = tabs.size

        // Loops once per entry in tabs, giving each pager tab an inflated custom view with its
        // title and the selected or unselected styling.
        while (true) {
            if (index >= count) {
                return
            }

            val tabAt = tlNotify.getTabAt(index)
            val view = LayoutInflater.from(this).inflate(
                R.layout.tablayout_item_mine_like,
                tlNotify, false
            )

            var tvTitle = view.findViewById<TextView>(R.id.tvTab)
            var tabLeftLine = view.findViewById<ImageView>(R.id.tabLeftLine)
            var tabRightLine = view.findViewById<ImageView>(R.id.tabRightLine)

            // The starting highlight comes from currentItem here, not from the selection listener.
            // If currentItem matches no index, no tab is highlighted.
            if (this.currentItem == index) {
                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.c_762314))
                }
                if (tabLeftLine != null) {
                    tabLeftLine.visibility = View.VISIBLE
                }
                if (tabRightLine != null) {
                    tabRightLine.visibility = View.VISIBLE
                }
            } else {
                if (tvTitle != null) {
                    tvTitle.setTextColor(ContextCompat.getColor(this, R.color.c_484848))
                }
                if (tabLeftLine != null) {
                    tabLeftLine.visibility = View.GONE
                }
                if (tabRightLine != null) {
                    tabRightLine.visibility = View.GONE
                }
            }

            // The non-null assertion throws if the inflated layout lacks a tvTab view.
            tvTitle!!.text = tabs[index]

            // If there is no tab at this index, the view is built but never attached.
            tabAt?.customView = view
            ++index
        }
    }

    private fun initFragment() {
        this.tabFragments = ArrayList()
        // List order sets the page order: index 0 is the comment fragment and index 1 is the
        // notify fragment, which matches the titles in tabs.
        this.tabFragments.add(MineCommentFragment.newInstance(""))
        this.tabFragments.add(MineNotifyFragment.newInstance(""))
    }
}
