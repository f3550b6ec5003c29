/*
 * Shows four museum list fragments in a view pager, each created with its own type key, and styles
 * a custom tab view per page so the selected tab gets a larger c_ccad62 label and a second icon.
 * The base activity's hooks run the setup: initPresenter attaches the presenter, initialize builds
 * the fragments, the pager, the tabs and the start page in that order, setEventAfterInit adds the
 * tab and back listeners, and queryDataWhenCreate asks the presenter for museum data. mCurrentItem
 * is the shared state. Page changes write it, while tab styling and the start page read it.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.contract.MuseumListContract
import com.mirovik.qihang.wenbo.mine.presenter.MuseumListPresenter2
import com.mirovik.qihang.wenbo.mine.fragment.MuseumListFragment
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import com.mirovik.core.annotations.EventBus
import kotlinx.android.synthetic.main.activity_museum_list.*

class MuseumListActivity : BaseAppCompatActivity(), MuseumListContract.View {

    // Created and attached in initPresenter and detached in detachView; every call goes through a
    // safe call, so nothing runs while it is null.
    private var mPresenter: MuseumListContract.Presenter? = null

    // Tab titles, kept in the same order as mTabFragments so that index i labels page i.
    private var mTabs: ArrayList<String>? = null
    private var mTabFragments: ArrayList<LazyFragment>? = null
    // Last selected page index, 0 until onPageSelected fires. Unselected-tab margins and
    // setCurrentItem depend on it.
    private var mCurrentItem: Int = 0

    private var mBuilder: WBGlobalDialog.WBGlobalDialogBuilder? = null

    override fun getLayoutID() = R.layout.activity_museum_list

    override fun initPresenter() {
        mPresenter = MuseumListPresenter2(this, this)
        mPresenter?.attachView(this)
    }

    // Order matters: the adapter's getItem dereferences mTabFragments, setupWithViewPager needs
    // the adapter in place before tabs can be fetched with getTabAt, and setCurrentItem needs
    // both.
    override fun initialize() {
        initDialog()
        initFragment()
        initViewPager()
        initTabLayout()
        setCurrentItem()
    }

    override fun setEventAfterInit() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // These views exist only inside the custom view installed by initTabLayout; a tab
                // without one yields nulls, and every step below is then skipped.
                val tvtab = if (tab == null || tab.customView == null) null else tab.customView?.findViewById<TextView>(R.id.tvTab)
                val ivNormal =
                    if (tab == null || tab.customView == null) null else tab.customView?.findViewById<ImageView>(R.id.ivNormal)
                val ivSelect =
                    if (tab == null || tab.customView == null) null else tab.customView?.findViewById<ImageView>(R.id.ivSelect)
                val color = tab?.customView?.context?.let { ContextCompat.getColor(it, R.color.c_ffffff) }
                if (color != null) {
                    tvtab?.setTextColor(color)
                }
                ivNormal?.visibility = View.VISIBLE
                ivSelect?.visibility = View.INVISIBLE
                tvtab?.textSize = 13f
                tvtab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Every branch gives the normal icon an 8dp top margin and zero on the other
                // sides, since dp2px(0f) is 0. For example, with mCurrentItem 2, tab 0 takes the
                // first branch and tab 3 takes the second.
                val layoutParams: ViewGroup.LayoutParams? = ivNormal?.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    val paramsL = tab?.position
                    if (paramsL != null) {
                        if (paramsL < mCurrentItem) {
                            layoutParams.setMargins(
                                ConvertUtils.dp2px(0.0f),
                                ConvertUtils.dp2px(8.0f),
                                0,
                                0
                            )
                        } else if (paramsL > mCurrentItem) {
                            layoutParams.setMargins(
                                0,
                                ConvertUtils.dp2px(8.0f),
                                ConvertUtils.dp2px(0.0f),
                                0
                            )
                        } else {
                            layoutParams.setMargins(
                                ConvertUtils.dp2px(0.0f),
                                ConvertUtils.dp2px(8.0f),
                                0,
                                0
                            )
                        }
                    }
                    // Assigning the params back requests a new layout, so the margin change takes
                    // effect.
                    ivNormal?.layoutParams = layoutParams
                }
            }

            // Mirrors the selected styling in initTabLayout and clears all icon margins, undoing
            // the 8dp top offset given while the tab was unselected.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvtab = if (tab == null || tab.customView == null) null else tab.customView?.findViewById<TextView>(R.id.tvTab)
                val ivNormal =
                    if (tab == null || tab.customView == null) null else tab.customView?.findViewById<ImageView>(R.id.ivNormal)
                val ivSelect =
                    if (tab == null || tab.customView == null) null else tab.customView?.findViewById<ImageView>(R.id.ivSelect)
                val color = tab?.customView?.context?.let { ContextCompat.getColor(it, R.color.c_ccad62) }
                if (color != null) {
                    tvtab?.setTextColor(color)
                }
                ivNormal?.visibility = View.INVISIBLE
                ivSelect?.visibility = View.VISIBLE
                tvtab?.textSize = 17f
                tvtab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                val layoutParams: ViewGroup.LayoutParams? = ivNormal?.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    ivNormal?.layoutParams = layoutParams
                }
            }
        })

        // The back icon ends the screen through the base class close().
        ivBack?.setOnClickListener { close() }
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryMuseum()
    }

    override fun getCurrentViewPagerFragment(): Fragment? {
        // FragmentPagerAdapter tags each fragment as "android:switcher:<pager id>:<item id>",
        // where the item id defaults to the position. This looks up the fragment for the visible
        // page and returns null if it has not been added yet.
        return supportFragmentManager?.findFragmentByTag("android:switcher:" + viewPager.id + ":" + viewPager.currentItem)
    }

    // Returns the last page reported by onPageSelected, or 0 before any change.
    fun getCurrentItem(): Int {
        return mCurrentItem
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    private fun initViewPager() {
        // Removes earlier listeners so that repeated setup does not fire duplicate page callbacks.
        viewPager?.clearOnPageChangeListeners()
        // With four pages and a limit of 3, every page stays within the limit of the current one,
        // so created fragments are kept rather than destroyed when swiping.
        viewPager?.offscreenPageLimit = 3
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentItem = position
                // Broadcasts the new index under this event key for other components. Only indices
                // 0 to 3 are tracked, matching the fragment order in initFragment.
                EventBus.post("event_museum_list_activity_page_changed", position)
                when(position){
                    0 -> ShareHelper.EventTracker.track("wenchuangguan")
                    1 -> ShareHelper.EventTracker.track("shougongguan")
                    2 -> ShareHelper.EventTracker.track("cangpinguan")
                    3 -> ShareHelper.EventTracker.track("dashiguan")
                }
            }
        })

        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Relies on initFragment having run first, otherwise the non-null assertion
                // throws.
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments?.size ?: 0
            }
        }
    }

    // Each fragment receives a type key, and the insertion order fixes the page order, which must
    // match mTabs and the tracking indices.
    private fun initFragment() {
        mTabFragments = ArrayList()
        mTabFragments?.add(MuseumListFragment.newInstance("type_museum_creation"))
        mTabFragments?.add(MuseumListFragment.newInstance("type_museum_manual"))
        mTabFragments?.add(MuseumListFragment.newInstance("type_museum_collection"))
        mTabFragments?.add(MuseumListFragment.newInstance("type_museum_master"))
    }

    private fun initTabLayout() {
        mTabs = ArrayList()
        mTabs?.add("文创馆")
        mTabs?.add("手工馆")
        mTabs?.add("藏品馆")
        mTabs?.add("大师馆")

        // Rebuilds the tabs from the adapter, one per fragment. The adapter supplies no page
        // titles, so the text comes from the custom views set below.
        tabLayout.setupWithViewPager(viewPager)
        for (index in 0 until (mTabs?.size ?: 0)) {
            val tabView = tabLayout.getTabAt(index)
            // Inflating against tabLayout without attaching gives the view its layout params. The
            // tab attaches it when it is assigned as the custom view.
            val inflater =
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.tablayout_item_museum_list,
                        tabLayout, false
                    )
            val tvTab = inflater.findViewById<TextView>(R.id.tvTab)
            val ivNormal = inflater.findViewById<ImageView>(R.id.ivNormal)
            val ivSelect = inflater.findViewById<ImageView>(R.id.ivSelect)
            // Applies the same styles as the tab listener callbacks, because those listeners are
            // not added until setEventAfterInit and would not run for this initial state.
            if (index == mCurrentItem) {
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_ccad62))
                ivNormal.visibility = View.INVISIBLE
                ivSelect?.visibility = View.VISIBLE
                tvTab.textSize = 17f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
                ivNormal.visibility = View.VISIBLE
                ivSelect.visibility = View.INVISIBLE
                tvTab.textSize = 13f
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val layoutParams = ivNormal.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    // Here the tab position equals index. Tabs before the current one get the
                    // first margin set and all later ones get the second.
                    if ((tabView?.position ?: 0) < mCurrentItem) {
                        layoutParams.setMargins(
                            ConvertUtils.dp2px(0.0f),
                            ConvertUtils.dp2px(8.0f),
                            0,
                            0
                        )
                    } else {
                        layoutParams.setMargins(
                            0,
                            ConvertUtils.dp2px(8.0f),
                            ConvertUtils.dp2px(0.0f),
                            0
                        )
                    }
                    ivNormal.layoutParams = layoutParams
                }
            }
            tvTab.text = mTabs?.get(index)

            // Installing the view makes tvTab, ivNormal and ivSelect reachable by the listeners
            // added in setEventAfterInit.
            tabView?.customView = inflater
        }
    }

    private fun initDialog() {
        // A dialog builder that cannot be cancelled, with its button texts set to the given
        // strings.
        mBuilder = WBGlobalDialog.WBGlobalDialogBuilder(this)
            .setCancelable(false)
            .setPositiveText("event_dialog_cancel_track_clean")
            .setNegativeText("event_dialog_confirm_track_clean")
    }

    private fun setCurrentItem() {
        // Page 0 is already shown by default, so the pager is moved only for a nonzero index
        // within the fragment count. Passing false jumps there without a scroll animation.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < (mTabFragments!!.size)) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

}
