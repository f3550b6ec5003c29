/*
 * Hosts a two-page blog screen: a follow feed and a recommended plaza feed, shown as child
 * fragments in a ViewPager with custom tab views that are restyled on selection. initialize builds
 * the page list, then the pager and its adapter, then the tabs, then jumps to the start page, and
 * each step depends on the one before it. mCurrentItem is the shared state: initTabLayout picks it
 * from the signed-in user, the pager listener keeps it in step with swipes, and
 * onSaveInstanceState writes it out. Button clicks and page changes go to the presenter, while
 * contract methods such as showBindPrompt and switchToBlogCommunity show dialogs or move the
 * pager.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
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
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.Blog2Contract
import com.mirovik.qihang.wenbo.blog.presenter.Blog2Presenter
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog
import kotlinx.android.synthetic.main.fragment_blog2.*
import java.util.ArrayList

class Blog2Fragment : LazyFragment(), Blog2Contract.View {
    /**
     * Pages in pager order, with index 0 as follow and index 1 as plaza. It is null until
     * initFragment runs, and the adapter reports zero pages while it is null.
     */
    private var mTabFragments: ArrayList<LazyFragment>? = null
    /**
     * Tab titles, matched to mTabFragments by index; initTabLayout builds one custom tab view per
     * entry.
     */
    private var mTabs: ArrayList<String>? = null
    private var mPresenter: Blog2Contract.Presenter? = null
    /**
     * Index of the page to show. It starts at 1, is overwritten in initTabLayout (0 with a
     * signed-in user, 1 otherwise), and then follows onPageSelected.
     */
    private var mCurrentItem = 1

    override fun getLayoutID(): Int {
        return R.layout.fragment_blog2
    }

    override fun applyNotchMargin(marginTop: Int) {
        val lp = rlTabLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the part of the inset beyond 35dp pushes the tab bar down.
        val offset = marginTop - SizeUtils.dp2px(35f)
        // Uses += so the offset adds to the top margin the layout already set, and a second call
        // would add it again. At 3x density, 35dp is 105px: marginTop 120 adds 15px, and marginTop
        // 90 adds 0.
        lp.topMargin += if (offset > 0) {
            offset
        } else {
            0
        }
    }

    override fun initPresenter() {
        // The presenter receives this view both at construction and through attachView; detachView
        // undoes the link.
        mPresenter = Blog2Presenter(mContext, this)
        mPresenter?.attachView(this)
    }

    override fun onFirstUserVisible() {
        // Runs once, the first time the page is visible. It passes the fragment arguments, which
        // newInstance fills with the "tab" key, not the saved-state bundle.
        mPresenter?.restoreState(arguments)
    }

    override fun setEventAfterInit() {
        ivRight1?.setOnClickListener(
                object : View.OnClickListener {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    override fun onClick(v: View) {

                        // Passes the arguments of the page now showing, so the presenter sees
                        // which feed the action came from; it gets null if mTabFragments is null.
                        mPresenter?.let {
                            val tabFragment =
                                    mTabFragments?.get(viewPager.currentItem)

                            it.onCreate(tabFragment?.arguments)
                        }

                    }
                })
        ivRight2?.setOnClickListener(
                object : View.OnClickListener {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    override fun onClick(v: View) {

                        mPresenter?.checkAccountBind()
                    }
                })
        tabLayout?.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    /**
                     * Called when a tab enters the selected state.
                     *
                     * @param tab The tab that was selected
                     */
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Tab views come from tablayout_item_common, set in initTabLayout. The ?.
                        // chains do nothing for a tab without a custom view. The dark, 17sp, bold
                        // style matches what initTabLayout gives the start tab.
                        val selectedTab: ImageView? = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                        val tvSelectedTab: TextView? = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                        tvSelectedTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                        selectedTab?.visibility = View.GONE
                        tvSelectedTab?.textSize = 17f
                        tvSelectedTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // Tracking is keyed by position, so reordering mTabFragments changes which
                        // event each page reports.
                        when (tab?.position) {
                            0 -> {
                                ClickTracker.trackBlogFirstTabSelected()
                            }
                            1 -> {
                                ClickTracker.trackBlogSecondTabSelected()
                            }
                            2 -> {
                                ClickTracker.trackBlogThirdTabSelected()
                            }
                        }
                    }
                    /**
                     * Called when a tab exits the selected state.
                     *
                     * @param tab The tab that was unselected
                     */
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        // Mirrors the unselected style from initTabLayout: gray, 14sp, normal
                        // weight.
                        val unSelectedTab: ImageView? = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                        val tvUnSelectedTab: TextView? = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                        tvUnSelectedTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                        unSelectedTab?.visibility = View.GONE
                        tvUnSelectedTab?.textSize = 14f
                        tvUnSelectedTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                    /**
                     * Called when a tab that is already selected is chosen again by the user.
                     *
                     * @param tab The tab that was reselected.
                     */
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
        // On the main screen's tab there is nothing to go back to: the button would close the app.
        ivBack?.visibility = if (activity is MainActivity) View.GONE else View.VISIBLE
        ivBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                    close()
            }
        })
    }

    override fun initialize() {
        // Order matters: the adapter reads mTabFragments, setupWithViewPager builds tabs from the
        // adapter, initTabLayout sets mCurrentItem, and setCurrentItem reads it last.
        initCurrentItem()
        initFragment()
        initViewPager()
        initTabLayout()
        setCurrentItem()
    }

    private fun initCurrentItem() {

    }

    override fun showPublishEntrance() {
        val fragment = PublishEntranceDialogFragment()
        // fragmentManager!! throws if the fragment is not attached when this is called.
        fragment.show(fragmentManager!!, "publishEntranceDialog")
    }

    override fun switchToBlogCommunity(index: Int) {
        // Indexes at or past the page count are ignored, so with two pages only 0 and 1 move the
        // pager, and the move is not animated.
        if (mTabFragments != null && mTabFragments!!.size > index) {
            viewPager?.setCurrentItem(index, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored as text under the "path" key.
        outState.putString("path", mCurrentItem.toString())
        super.onSaveInstanceState(outState)
    }

    override fun showBindPrompt() {

        WBGlobalDialog.WBGlobalDialogBuilder(mContext)
                .setTitle("提示")
                .setMessage("发布文章需要绑定手机号")
                .setSubtitle("暂不绑定")
                .setCancelable(false)
                .setDescription("立即绑定")
                .setNegativeText("event_dialog_confirm_blog2")
                .build().show()
    }

    override fun onUserInvisible() {
    }

    override fun detachView() {
        mPresenter?.let { presenter ->
            presenter.detachView()
        }

    }

    private fun initViewPager() {
        // Clearing first keeps repeated initialize calls from stacking listeners. It has to run
        // before setupWithViewPager, which registers the tab layout's own listener on this pager.
        viewPager?.clearOnPageChangeListeners()
        // A limit of 3 is more than the two pages, so both pages stay created once loaded and
        // neither feed is rebuilt on swipe.
        viewPager?.offscreenPageLimit = 3
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps mCurrentItem in step with the pager for saved state, and tells the
                // presenter which page is showing.
                mCurrentItem = position
                mPresenter?.onTabSelected(position)
            }
        })
        // Built on childFragmentManager so the pages belong to this fragment. getPageTitle is not
        // overridden, so tab labels come only from the custom views.
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mTabFragments?.size ?: 0
            }

            override fun getItem(position: Int): Fragment {
                // getCount returns 0 while mTabFragments is null, so the pager does not request
                // items before initFragment has run.
                return mTabFragments!![position]
            }

        }

    }

    private fun setCurrentItem() {

        // Index 0, the follow tab, is skipped because the pager already starts there. Index 1 is
        // the plaza.
        if (mCurrentItem != 0 && mTabFragments != null && mCurrentItem < mTabFragments!!.size) {
            viewPager?.setCurrentItem(mCurrentItem, false)
        }
    }

    private fun initFragment() {
        // Builds a fresh list on each call; the positions here set the order of the pages, the
        // tabs and the tracking events.
        mTabFragments = ArrayList<LazyFragment>()
        mTabFragments!!.add(BlogFollow2Fragment.newInstance(Blog2Fragment.TYPE_FOLLOW))
        mTabFragments!!.add(PlazaTabFragment.newInstance(Blog2Fragment.TYPE_PLAZA_RECOMMEND))
    }

    private fun initTabLayout() {
        val user = UserManager.getInstance().currentUser()
        // A current user with a non-empty value opens on the follow page (0); with no user, or an
        // empty value, the screen opens on the plaza (1).
        mCurrentItem = if (user?.value?.isNotEmpty() == true) {
            0
        } else {
            1

        }
        mTabs = ArrayList()
        (mTabs as ArrayList<String>).add("关注")
        (mTabs as ArrayList<String>).add("推荐")
        // Creates one tab per adapter page. getTabAt returns null past the last tab, and at?. then
        // skips that entry, so extra titles in mTabs get no view.
        tabLayout.setupWithViewPager(viewPager)
        val size = mTabs!!.size
        for (i in 0 until size) {
            val at: TabLayout.Tab? = tabLayout.getTabAt(i)
            // Inflated with tabLayout as the parent for layout params but not attached; assigning
            // customView attaches it.
            val tabView: View = LayoutInflater.from(mContext).inflate(R.layout.tablayout_item_common, tabLayout, false)

            val tvTab: TextView = tabView.findViewById<TextView>(R.id.tvTab)
            val ivBottom: ImageView = tabView.findViewById<ImageView>(R.id.ivBottom)
            // Styles each new view against mCurrentItem up front, so the first frame matches the
            // page that setCurrentItem is about to show.
            if (i == mCurrentItem) {
                tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                ivBottom.visibility = View.GONE
                tvTab.textSize = 17f
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

            } else {
                tvTab.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666))
                ivBottom.visibility = View.GONE
                tvTab.textSize = 14f
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            tvTab.text = mTabs?.get(i)
            at?.customView = tabView
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TYPE_FOLLOW = "type_blog_follow"
        const val TYPE_PLAZA_NEW = "type_blog_plaza_new"
        const val TYPE_PLAZA_RECOMMEND = "type_blog_plaza_recommend"
        const val TYPE_SPECIAL = "type_blog_special"
        /**
         * Puts the chosen tab type under "tab" in the arguments, which onFirstUserVisible later
         * passes to the presenter.
         */
        fun newInstance(tab: String): Blog2Fragment {
            val args = Bundle()
            args.putString("tab", tab)
            val fragment = Blog2Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
