/*
 * Shows orders in five category tabs, each page a lazily loading fragment in a ViewPager linked to
 * a TabLayout with custom tab views. The presenter built in initPresenter gives the starting index
 * from the intent extras in queryDataWhenCreate, which then calls initialize to build the
 * fragments, pager and tabs and jump to that index. currentItem is shared state: it picks the tab
 * first drawn as selected, and page changes keep it updated. After setup, TabSelectionListener
 * restyles tabs as the selection moves.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.order.contract.IntegerDataContract
import com.mirovik.qihang.wenbo.order.contract.OrderContract
import com.mirovik.qihang.wenbo.order.presenter.IntegerDataPresenter
import com.mirovik.qihang.wenbo.order.ui.fragment.OrderFragmentFactory
import com.mirovik.qihang.wenbo.pojo.bo.OrderCategoryType
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseAppCompatActivity(), OrderContract.View {

    private var presenter: IntegerDataContract.Presenter? = null
    private var tabFragments: ArrayList<LazyFragment>? = null
    // Nullable because a missing presenter leaves it null. Then initTabLayout draws no tab as
    // selected, while setCurrentItem still falls back to page 0.
    private var currentItem: Int? = 0

    override fun initPresenter() {
        (titleBar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        presenter = IntegerDataPresenter(this, this).apply {
            this.setProvider(this@OrderActivity)
        }
    }

    override fun queryDataWhenCreate() {
        // If initPresenter has not set the presenter, the safe call yields null here.
        currentItem = presenter?.setConfig(intent.extras)
        initialize()
    }

    override fun setEventAfterInit() {
        tabLayout?.addOnTabSelectedListener(TabSelectionListener())
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_order
    }

    override fun setCurrentItem(index: Int) {
        // Drops indexes past the end; with five fragments, index 5 returns and the pager stays
        // where it is. Negative indexes are not checked.
        if (tabFragments == null || tabFragments?.size!! <= index) return

        // false jumps straight to the page, with no scroll animation.
        viewPager?.setCurrentItem(index, false)
    }

    override fun initialize() {
        // List order fixes the page and tab indexes, so 0 is ALL and 4 is WAIT_EVALUATION. The
        // starting index from setConfig is read against this order.
        val categories = ArrayList<OrderCategoryType>()
        categories.add(OrderCategoryType.ALL)
        categories.add(OrderCategoryType.WAIT_PAY)
        categories.add(OrderCategoryType.WAIT_DELIVER)
        categories.add(OrderCategoryType.WAIT_RECEIVE)
        categories.add(OrderCategoryType.WAIT_EVALUATION)

        // Fragments must exist before the adapter reads tabFragments. The tabs are styled last
        // because setupWithViewPager builds its tabs from the adapter.
        addFragment(categories)
        initViewPager()
        initTabLayout(categories)
        setCurrentItem(currentItem ?: 0)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun initFragment() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    private fun addFragment(categories: List<OrderCategoryType>?) {
        tabFragments = ArrayList()
        categories?.forEach { category ->
            tabFragments?.add(
                OrderFragmentFactory.create(category.getName(), category.value)
            )
        }
    }

    private fun initTabLayout(categories: List<OrderCategoryType>?) {
        // Creates one tab per adapter page; the loop below gives each of those tabs its own view.
        tabLayout?.setupWithViewPager(viewPager)

        categories?.indices?.forEach { i ->
            val action = tabLayout.getTabAt(i)
            val customView = LayoutInflater.from(this)
                .inflate(R.layout.tablayout_item_order_list, tabLayout, false)

            val tabText = customView.findViewById<TextView>(R.id.tvTab)
            val tabBottomImageView = customView.findViewById<ImageView>(R.id.ivBottom)

            // Same values TabSelectionListener uses: 13sp bold with a visible indicator for the
            // starting tab, 12sp normal with a hidden indicator for the rest.
            if (currentItem == null || i != currentItem) {
                tabText.textSize = 12f
                tabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabBottomImageView.visibility = View.INVISIBLE
            } else {
                tabText.textSize = 13f
                tabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabBottomImageView.visibility = View.VISIBLE
            }
            tabText.text = categories[i].getName()
            action?.customView = customView
        }
    }

    private fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        // Keeps up to four pages alive on each side, so with five pages, fragments are not torn
        // down on swipes.
        viewPager?.offscreenPageLimit = 4
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Tracks swipes and programmatic jumps so currentItem matches the visible page.
                currentItem = position
            }
        })

        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Returns the prebuilt instances from tabFragments, so each page keeps the
                // fragment created in addFragment.
                return tabFragments?.get(position)!!
            }

            override fun getCount(): Int {
                return tabFragments?.size!!
            }
        }
    }

    // Highlights the selected tab's text and bottom indicator
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        /**
         * Reselecting a tab changes nothing, since it is already styled as selected.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        /**
         * Restores the unselected look set in initTabLayout. Safe calls skip tabs without a custom
         * view.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabBottomImage: ImageView? =
                tab?.customView?.findViewById(
                    R.id.ivBottom
                )
            tabBottomImage?.visibility = View.INVISIBLE
            val tabText: TextView? =
                tab?.customView?.findViewById(
                    R.id.tvTab
                )
            tabText?.textSize = 12f
            tabText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        /**
         * Applies the selected look: visible indicator and 13sp bold text.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabBottomImage: ImageView? =
                tab?.customView?.findViewById(
                    R.id.ivBottom
                )
            tabBottomImage?.visibility = View.VISIBLE
            val tabText: TextView? =
                tab?.customView?.findViewById(
                    R.id.tvTab
                )
            tabText?.textSize = 13f
            tabText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
