/*
 * Hosts two pages, MineFocus2Fragment at position 0 and MineFans2Fragment at position 1, in a
 * ViewPager linked to a TabLayout, and styles the tabs so the selected one is larger and darker.
 * initialize reads the starting tab index and a user JSON string from the intent, parses the JSON
 * into a UserInfoBo and builds both fragments with the same string. It then sets the adapter, the
 * custom tab views and the tab colors, in that order. After that, a TabLayout listener restyles
 * tabs as selection changes, and the title bar's second right icon forwards clicks to the
 * presenter. Most methods first ask Robust's PatchProxy whether a replacement is registered under
 * their id, and return at once if it is.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.mine.contract.MineFocusFans2Contract
import com.mirovik.qihang.wenbo.mine.presenter.MineFocusFans2Presenter
import com.mirovik.qihang.wenbo.mine.fragment.MineFocus2Fragment
import com.mirovik.qihang.wenbo.mine.ui.fragment.MineFans2Fragment
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.util.JsonUtils3
import kotlinx.android.synthetic.main.activity_mine_focus_fans2.*

/**
 * 关注粉丝页
 */
class MineFocusFans2Activity : BaseAppCompatActivity(), MineFocusFans2Contract.View {
    // Created in initPresenter; the safe calls below do nothing while it is still null.
    private var presenter: MineFocusFans2Contract.Presenter? = null

    // Raw value of the "data" extra, passed unchanged to both fragments and parsed into userInfo;
    // initialize turns a missing extra into "" so it is not null afterwards.
    private var userJson: String? = ""    //储蓄用户信息，即使用者是用户UserInfo
    // Only its null-ness is used here, to decide whether the title bar's second right icon is
    // shown.
    private var userInfo: UserInfoBo? = null

    // Index here matches the tab and page position: 0 is the focus list, 1 the fans list.
    private var tabTitles: ArrayList<String>? = null                 // 标题
    private var tabFragments: ArrayList<BaseAppCompatFragment>? = null     // Fragment

    /** 设置TabLayout  */
    private fun initTab(position: Int) {
        // When a patch is registered for this method id, isSupported is true and the patch's
        // result stands in for the body below; the same guard opens most methods in this class.
        if (PatchProxy.proxy(
                arrayOf<Any>(position),
                this,
                changeQuickRedirect,
                false,
                9918,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // The second right icon, whose clicks reach presenter.onRightTwoClick, is shown only when
        // no UserInfoBo came out of the "data" extra.
        if (userInfo == null) {
            titleBar?.getIvRightTwo()?.visibility = View.VISIBLE
        } else {
            titleBar?.getIvRightTwo()?.visibility = View.GONE
        }
        tabTitles = ArrayList()
        tabTitles?.add("关注")
        tabTitles?.add("粉丝")
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.addTab(tabLayout.newTab())
        // setupWithViewPager rebuilds the tab list from the adapter, so initViewPager must already
        // have set it; the custom views below go onto the tabs that exist after this call.
        tabLayout.setupWithViewPager(viewPager)

        if (tabTitles != null) {
            // Each tab gets its own inflated tablayout_item_blog view, because one view cannot be
            // shared by several tabs.
            for (i in 0 until (tabTitles?.size ?: 0)) {

                val tabAt = tabLayout.getTabAt(i)
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.tablayout_item_blog, tabLayout, false)
                val tvUpdateNum = view.findViewById<TextView>(R.id.tvUpdateNum)
                val tvTab = view.findViewById<TextView>(R.id.tvTab)
                val ivUp= view.findViewById<ImageView>(R.id.ivUp)
                val ivDown = view.findViewById<ImageView>(R.id.ivDown)
                // The tab at position gets 17sp and c_333333, the others 14sp and c_666666, the
                // same values the selection listener applies later; for example, position 1 makes
                // tab 0 grey and small and tab 1 dark and large. The arrows are hidden in both
                // cases.
                if (position == i) {
                    tvTab?.setTextColor(ContextCompat.getColor(this@MineFocusFans2Activity, R.color.c_333333))
                    tvTab?.textSize = 17F
                    ivUp?.visibility = View.GONE
                    ivDown?.visibility = View.GONE
                } else {
                    tvTab?.setTextColor(ContextCompat.getColor(this@MineFocusFans2Activity, R.color.c_666666))
                    tvTab?.textSize = 14F
                    ivUp?.visibility = View.GONE
                    ivDown?.visibility = View.GONE
                }
                tvTab.text = tabTitles?.get(i)?:""
                tabAt?.customView = view
            }
        }
    }

    /** 初始化Tab颜色 */
    private fun initTabTextColor(position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(position),
                this,
                changeQuickRedirect,
                false,
                9920,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Picks the neighbouring tab to grey out: position 0 gives lastPosition 1, position 1
        // gives 0, and any higher position gives position - 1.
        initTabTextColor(position, if (position <= 0) position + 1 else position - 1)
    }

    /** 设置ViewPager */
    private fun initViewPager() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9922, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // Clearing first keeps a repeated call from stacking PageChangeListener instances.
        viewPager?.clearOnPageChangeListeners()
        // With a limit of 2 and only two pages, neither fragment is torn down while the user pages
        // between them.
        viewPager?.offscreenPageLimit = 2
        viewPager?.addOnPageChangeListener(PageChangeListener())
        // The adapter reads tabFragments directly and non-null asserts it, so initFragment must
        // run before the ViewPager asks for the count or an item.
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                val patch = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    9926,
                    arrayOf<Class<*>>(),
                    Int::class.java
                )
                // Without a patch the count is the fragment list size, 2 after initFragment.
                return if (patch.isSupported) patch.result as Int else tabFragments!!.size
            }

            override fun getItem(position: Int): Fragment {
                val patch = PatchProxy.proxy(
                    arrayOf(position),
                    this,
                    changeQuickRedirect,
                    false,
                    9925,
                    arrayOf<Class<*>>(Int::class.java),
                    Fragment::class.java
                )
                return if (patch.isSupported) patch.result as Fragment else tabFragments!![position]
            }
        }
    }

    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /** 设置Fragment  */
    private fun initFragment() {
        // Both fragments receive the same userJson and "NORMAL", and are told apart only by the
        // focusType or fansType tag; the order of the adds fixes their page positions.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9919, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        tabFragments = ArrayList()
        tabFragments?.add(MineFocus2Fragment.newInstance(focusType, "NORMAL", userJson ?: ""))
        tabFragments?.add(MineFans2Fragment.newInstance(fansType, "NORMAL", userJson ?: ""))
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9914,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        )
            return
        // Created and attached here, so later calls from queryDataWhenCreate and the title bar
        // click reach it through the field.
        presenter = MineFocusFans2Presenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9915,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // Bundle.getInt returns 0 when "type" is absent, and position also stays 0 when there are
        // no extras, so the focus tab opens by default.
        var position: Int = 0
        if(intent.extras != null) {
            position = intent.extras!!.getInt("type")
            this.userJson = intent.extras!!.getString("data")?:""
        }

        userInfo = JsonUtils3.getInstance().fromJson(this.userJson, UserInfoBo::class.java)
        // Order matters: the fragments must exist before the adapter reads them, the adapter must
        // exist before initTab links the TabLayout, and the custom views must exist before the
        // colors are set on them.
        initFragment()
        initViewPager()
        initTab(position)
        initTabTextColor(position)  // 设置Tab颜色
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9916,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        )
            return

        // Reapplies on each selection change the same sizes and colors that initTab gave the tabs,
        // through the custom view's tvTab.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(tab),
                        this,
                        changeQuickRedirect,
                        false,
                        9928,
                        arrayOf<Class<*>>(TabLayout.Tab::class.java),
                        Void.TYPE
                    ).isSupported
                )
                    return
                val tv = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                val ivUp = tab?.customView?.findViewById<ImageView>(R.id.ivUp)
                val ivDown = tab?.customView?.findViewById<ImageView>(R.id.ivDown)
                ivUp?.visibility = View.GONE
                ivDown?.visibility = View.GONE
                tv?.setTextColor(ContextCompat.getColor(this@MineFocusFans2Activity, R.color.c_333333))
                tv?.textSize = 17F

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(tab),
                        this,
                        changeQuickRedirect,
                        false,
                        9927,
                        arrayOf<Class<*>>(TabLayout.Tab::class.java),
                        Void.TYPE
                    ).isSupported
                ) return
                val tv = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                val ivUp = tab?.customView?.findViewById<ImageView>(R.id.ivUp)
                val ivDown = tab?.customView?.findViewById<ImageView>(R.id.ivDown)
                ivUp?.visibility = View.GONE
                ivDown?.visibility = View.GONE
                tv?.setTextColor(ContextCompat.getColor(this@MineFocusFans2Activity, R.color.c_666666))
                tv?.textSize = 14F
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Clicks on the second right title bar icon are passed straight to the presenter.
        titleBar?.setIvRightTwoClickListener(object: GNavigationBar.RightTwoImageClickListener{
            override fun onRightTwoImageClick(view: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(view as Any),
                        this,
                        changeQuickRedirect,
                        false,
                        9929,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) return
                presenter?.onRightTwoClick()
            }

        })
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun detachView() {
        // Releases the presenter's hold on this view.
        presenter?.detachView()
    }

    override fun getLayoutID(): Int = R.layout.activity_mine_focus_fans2

    override fun queryDataWhenCreate() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9917,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        )
            return
        // Data loading is left entirely to the presenter.
        presenter?.requestData()
    }

    /** 改装切换Tab颜色 */
    private fun initTabTextColor(position: Int, lastPosition: Int) {
        // Selects the tab at position, which also fires onTabSelected if that listener is already
        // registered, then colors its text dark and the lastPosition tab's text grey. It sets no
        // sizes; those come from initTab or the listener. getTabAt returns null for an index
        // outside the tab range, so the safe calls skip such a tab.
        if (PatchProxy.proxy(
                arrayOf(position, lastPosition),
                this,
                changeQuickRedirect,
                false,
                9921,
                arrayOf<Class<*>>(Int::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) return
        tabLayout?.getTabAt(position)?.select()

        val tvSelected = tabLayout?.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tvTab)

        tvSelected?.setTextColor(ContextCompat.getColor(this, R.color.c_333333))

        val tvLast = tabLayout?.getTabAt(lastPosition)?.customView?.findViewById<TextView>(R.id.tvTab)
        tvLast?.setTextColor(ContextCompat.getColor(this, R.color.c_666666))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Passed as the first newInstance argument, telling the two fragments apart.
         */
        const val focusType = "type_mine_focus"
        const val fansType = "type_mine_fans"
    }
}
