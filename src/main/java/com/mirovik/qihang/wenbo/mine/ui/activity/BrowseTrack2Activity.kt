/*
 * Shows browse history in two swipeable tabs, one for collections and one for goods, each backed
 * by its own lazy fragment inside a ViewPager with custom tab views. initialize must run its steps
 * in order: the fragment list feeds the pager adapter, the tabs are built from that pager, and the
 * start page is chosen by initTabLayout and then applied. currentItem is shared state: it is set
 * from the user at start-up and updated on every page swipe. Tab styling and the clear-history
 * confirmation are wired afterwards in setEventAfterInit, and the dialog's wording depends on
 * whichever fragment is currently showing.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrack2Contract
import com.mirovik.qihang.wenbo.mine.presenter.BrowseTrack2Presenter
import com.mirovik.qihang.wenbo.mine.fragment.BrowseTrackCollectFragment
import com.mirovik.qihang.wenbo.mine.fragment.BrowseTrackGoodsFragment
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog

import kotlinx.android.synthetic.main.activity_browse_track2.*

import java.util.ArrayList

/**
 * @module: 浏览足迹
 */
class BrowseTrack2Activity : BaseAppCompatActivity(), BrowseTrack2Contract.View {
    private var mPresenter: BrowseTrack2Contract.Presenter? = null
    private var tabTitles: ArrayList<String>? = null
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var dialogBuilder: WBGlobalDialog.WBGlobalDialogBuilder? = null
    /**
     * Start page index; initTabLayout overwrites it and onPageSelected keeps it in step with the
     * pager.
     */
    private var currentItem = 1

    override fun getLayoutID(): Int = R.layout.activity_browse_track2

    override fun onNotch(height: Int) {
        //计算TabLayout位置
        val tabLayout = rlTabLayout
        val lp = tabLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the part of the notch height beyond 35dp is added; e.g. at density 3, a 120px notch
        // minus 105px gives a 15px extra top margin, while a shorter notch adds nothing.
        var addMarginHeight = height - SizeUtils.dp2px(35F)
        if (addMarginHeight <= 0) addMarginHeight = 0
        lp.topMargin += addMarginHeight
    }

    override fun initPresenter() {
        val presenter = BrowseTrack2Presenter(this, this)
        mPresenter = presenter
        presenter.attachView(this)
    }

    override fun initialize() {
        initDialog()
        // Must come before initViewPager because the adapter reads tabFragments, and initViewPager
        // must come before initTabLayout because setupWithViewPager needs the adapter in place.
        initFragments()
        initViewPager()
        initTabLayout()
        applyCurrentItem()
    }

    override fun setEventAfterInit() {
        //TabLayout设置选中监听，切换Tab样式
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Restores the normal style: grey 14sp regular text. This mirrors the unselected
            // branch in initTabLayout, so the two must be changed together.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@BrowseTrack2Activity, R.color.c_666666))
                ivBottom?.visibility = View.GONE
                tvTab?.textSize = 14F
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // Applies the selected style: dark 17sp bold text. The bottom image stays hidden in
            // both states.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@BrowseTrack2Activity, R.color.c_333333))
                ivBottom?.visibility = View.GONE
                tvTab?.textSize = 17F
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

        })
        //点击导航栏右侧按钮，弹出清空确认框
        rlTabLayout?.tvRightTwo?.setOnClickListener {
            // Title, subtitle and description are reset on every click because the same builder is
            // reused for each dialog.
            dialogBuilder?.setTitle("提示")
                    ?.setSubtitle("取消")
                    ?.setDescription("确认")
            // Matches the fragment that is showing. If it is neither type, for example because
            // lookup returned null, the message keeps whatever the previous click set.
            when (getCurrentViewPagerFragment()) {
                is BrowseTrackCollectFragment ->dialogBuilder?.setMessage("确认清空藏品浏览足迹？")
                is BrowseTrackGoodsFragment -> dialogBuilder?.setMessage("确认清空好物浏览足迹？")
            }
            dialogBuilder?.build()?.show()
        }
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun queryDataWhenCreate() {
    }

    /**
     * 获取当前ViewPager的Fragment
     */
    override fun getCurrentViewPagerFragment(): Fragment? {
        // Looks the fragment up by the tag FragmentPagerAdapter gives each page it adds, which is
        // built from the pager id and the page position.
        return supportFragmentManager
                .findFragmentByTag("android:switcher:" + viewPager.id + ":" + viewPager.currentItem)
    }

    //------------------------------------------------------------------------------------------------------------
    // INIT BEGIN
    //------------------------------------------------------------------------------------------------------------

    private fun initDialog() {
        dialogBuilder = WBGlobalDialog.WBGlobalDialogBuilder(this)
                .setCancelable(false)
                .setPositiveText("event_dialog_cancel_track_clean")
                .setNegativeText("event_dialog_confirm_track_clean")
    }

    private fun initFragments() {
        tabFragments = ArrayList()
        tabFragments?.add(BrowseTrackCollectFragment.newInstance(""))//藏品Fragment
        tabFragments?.add(BrowseTrackGoodsFragment.newInstance("type_browse_track_list"))//好物Fragment
    }

    private fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        // With a limit of 3 and only two pages, both fragments stay alive while swiping.
        viewPager?.offscreenPageLimit = 3
        //设置滑动监听
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
            }
        })
        //适配器
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            // Relies on initFragments having run first; otherwise the non-null assertion throws.
            override fun getItem(position: Int): Fragment {
                return tabFragments!![position]
            }

            override fun getCount(): Int {
                return tabFragments?.size ?: 0
            }
        }
    }

    private fun initTabLayout() {
        //用户value不为空时默认选中第一个Tab，否则选中第二个
        val user = UserManager.getInstance().user
        // A signed-in user with a non-empty value opens on the collections tab (0); anyone else
        // opens on goods (1).
        currentItem = if (user != null && user.value.isNotEmpty()) 0 else 1
        tabTitles = ArrayList()
        tabTitles?.add("藏品")
        tabTitles?.add("好物")
        // Rebuilds the tabs from the adapter, one tab per fragment. The adapter supplies no
        // titles, so the custom views below provide the text.
        tabLayout.setupWithViewPager(viewPager)
        //添加自定义Tab
        tabTitles?.size?.let {size->
            for (defaultItem in 0 until size) {
                val tab = tabLayout.getTabAt(defaultItem)
                // Inflated without attaching, because the tab takes ownership of the view once it
                // is assigned as its customView.
                val layout = LayoutInflater.from(this).inflate(R.layout.tablayout_item_common, tabLayout, false)
                val tvTab = layout.findViewById<TextView>(R.id.tvTab)
                val ivBottom = layout.findViewById<ImageView>(R.id.ivBottom)
                //选中状态
                if (defaultItem == currentItem) {
                    //设置文字颜色
                    tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                    //下标隐藏
                    ivBottom.visibility = View.GONE
                    //设置文字大小
                    tvTab.textSize = 17F
                    tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    //设置文字颜色
                    tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_666666))
                    //下标隐藏
                    ivBottom.visibility = View.GONE
                    //设置文字大小
                    tvTab.textSize = 14F
                    tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                //设置文字
                tvTab.text = tabTitles?.get(defaultItem)
                // Safe call because getTabAt returns null if there are fewer tabs than titles.
                tab?.customView = layout
            }
        }
    }

    /**
     * 设置当前item
     */
    private fun applyCurrentItem() {
        // Index 0 is skipped because the pager already starts there. An index beyond the fragment
        // count is ignored. With two fragments, currentItem 1 jumps to goods without animation.
        if (currentItem == 0 || (tabFragments?.size ?: 0) <= currentItem) return
        viewPager?.setCurrentItem(currentItem, false)
    }

}
