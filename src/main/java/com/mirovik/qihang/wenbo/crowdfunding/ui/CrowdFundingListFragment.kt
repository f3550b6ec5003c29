/*
 * Shows crowdfunding goods in a lazily loaded fragment that holds a ViewPager with a single page
 * and a matching custom-styled tab. When the base class calls loadLazyData, the page fragments are
 * built, a FragmentPagerAdapter is attached, the TabLayout is bound to the pager with inflated tab
 * views, and the last selected page is restored. The pager listener writes the selected position
 * into currentItem, which the tab styling and the restore step then read. The presenter is
 * attached in initPresenter, detached in detachView, and can push a cart count back through
 * setShoppingCartNum.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.goods.contract.CrowdFundingContract
import com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyTitleType
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlinx.android.synthetic.main.fragment_crowd_funding_list2.*

class CrowdFundingListFragment : LazyFragment(), CrowdFundingContract.View2 {
    companion object {
        /**
         * The tab string is stored under the key "tab", and onCreate reads it back from the
         * arguments under the same key.
         */
        fun newInstance(tab: String): CrowdFundingListFragment {
            val bundle = Bundle()
            val fragment = CrowdFundingListFragment()
            bundle.putString("tab", tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tab: String? = null
    private var tabTitles: ArrayList<String>? = null
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var presenter: CrowdFundingContract.Presenter? =
        null

    // Set by onPageSelected. It persists for the life of this instance, so a later loadLazyData
    // can restore the page and highlight the matching tab.
    private var currentItem: Int = 0

    override fun initPresenter() {
        // The presenter gets both the context and this view. attachView is then called explicitly,
        // and detachView below undoes it.
        presenter = CrowdFundingPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_crowd_funding_list2
    }

    override fun setEventAfterInit() {
        // Selected tabs get c_333333 text, a visible ivBottom, 19sp and bold. Unselected tabs get
        // c_999999, an invisible ivBottom, 15sp and normal weight. initTabLayout applies the same
        // styles for the first draw.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                ivBottom?.visibility = View.INVISIBLE
                tvTab?.setTextSize(15.0f)
                tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                ivBottom?.visibility = View.VISIBLE
                tvTab?.setTextSize(19.0f)
                tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        })
        shoppingCart?.let {
            it.setOnClickListener(CartClickListener)
        }
        ivRight2?.let {
            it.setOnClickListener(ServiceClickListener)
        }
    }

    // Order matters. The adapter force-unwraps tabFragments, so initFragments must run first. Tabs
    // exist only after the pager has an adapter, and restoring the page needs the filled pager.
    override fun loadLazyData() {
        initFragments()
        setupViewPager()
        initTabLayout();
        tryLoadData()
    }

    override fun onFirstUserVisible() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }


    // Moves the pager to the remembered page if it is still in range
    private fun tryLoadData() {
        // A currentItem of 0 is already the pager's default, so nothing is done. With one
        // fragment, a stored index of 1 fails the size check and returns without moving the pager.
        if (currentItem != 0) {
            if (tabFragments == null || currentItem >= tabFragments!!.size) {
                return
            }
            viewPager?.setCurrentItem(currentItem, false)
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun pauseLazyData() {
    }


    override fun resumeLazyData() {
    }

    // Builds the single page, a CraftSearchFragment given "normal" and a KeyIntValueItemBo
    // carrying the crowdfunding classify-title value.
    private fun initFragments() {
        tabFragments = arrayListOf()
        val bo = KeyIntValueItemBo()
        bo.value = GoodsClassifyTitleType.GOODS_TITLE_CROWD_FUNDING.value
        tabFragments?.add(
            CraftSearchFragment.newInstance(
                "normal",
                bo
            )
        )

    }

    private fun setupViewPager() {

        // Removes earlier listeners so that running setup again does not register duplicate
        // onPageSelected callbacks.
        viewPager?.let {
            it.clearOnPageChangeListeners()
        }
        viewPager?.let {
            // Keeps up to three pages on each side of the current page alive instead of destroying
            // them.
            it.offscreenPageLimit = 3
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
            }
        })
        viewPager?.let {
            // Uses childFragmentManager, so the page fragments are nested under this fragment.
            // getItem and getCount read tabFragments with !!, so it must be set before the pager
            // queries the adapter.
            it.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int) = tabFragments!![position]

                override fun getCount() = tabFragments!!.size
            }
        }
    }

    override fun setShoppingCartNum(num: Int) {
        shoppingCart?.setCount(num)
    }

    private fun initTabLayout() {
        tabTitles = arrayListOf()
        tabTitles?.add("众筹")
        // setupWithViewPager creates one tab per adapter page. Titles come from getPageTitle,
        // which is not overridden here, so the custom views below supply the visible text.
        tabLayout.setupWithViewPager(viewPager)

        tabTitles?.let {
            for (position in 0 until it.size) {
                // getTabAt returns null when there are more titles than pages, which is why tab is
                // handled with ?.
                val tab = tabLayout.getTabAt(position)
                val tabItemView =
                    LayoutInflater.from(mContext).inflate(R.layout.tablayout_item_common, tabLayout, false)
                val ivBottom = tabItemView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tabItemView?.findViewById<TextView>(R.id.tvTab)
                if (position == currentItem) {
                    tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                    ivBottom?.visibility = View.VISIBLE
                    tvTab?.setTextSize(19.0f)
                    tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    tvTab?.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999))
                    ivBottom?.visibility = View.GONE
                    tvTab?.setTextSize(15.0f)
                    tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }

                tvTab?.let {
                    it.text = tabTitles?.get(position) ?: ""
                }
                tab?.customView = tabItemView
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // These are singleton objects with no reference to a fragment, so one instance serves every
    // CrowdFundingListFragment.
    object CartClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // The click is reported to analytics before the shopping list is opened.
            Tracker.ClickTracker.onShoppingCartClick()
            AppRouter.getInstance().openShoppingList()
        }
    }

    object ServiceClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            Tracker.ClickTracker.onRightIconClick()
            AppRouter.getInstance().openServiceList()
        }

    }
}
