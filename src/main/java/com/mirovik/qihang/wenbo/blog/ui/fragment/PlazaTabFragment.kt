/*
 * Builds a tabbed plaza screen whose pages are article-list fragments, one per qualifying
 * category. The "tab" argument set by newInstance is read in onCreate into tabType. initPresenter
 * creates the presenter, and loadCategories starts it. When categories reach showPlazaCategories,
 * it runs four steps in order: it builds tabFragments, wires the ViewPager adapter and page
 * listener, replaces each tab with a custom view, then restores currentItem. Page selection keeps
 * currentItem in sync and reports the index to the presenter.
 */
package com.mirovik.qihang.wenbo.blog.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.blog.contract.BlogPiazzaContract
import com.mirovik.qihang.wenbo.blog.presenter.PlazaPresenter
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import kotlinx.android.synthetic.main.fragment_blog_piazza.*
import java.util.ArrayList

class PlazaTabFragment : LazyFragment(), BlogPiazzaContract.View {
    companion object {
        /**
         * Stores the tab string under the key "tab", which onCreate reads back into tabType.
         */
        fun newInstance(tab: String): PlazaTabFragment {
            val bundle = Bundle();
            bundle.putString("tab", tab);

            val fragment = PlazaTabFragment()
            fragment.arguments = bundle

            return fragment;
        }
    }

    /**
     * Stays null until initPresenter runs, so every earlier ?. call on it does nothing.
     */
    private var presenter : BlogPiazzaContract.Presenter? = null
    private var tabType:String? = null            //广场列表页的类型
    /**
     * Holds the index of the selected ViewPager page; it is updated in onPageSelected and
     * reapplied by tryLoadData and initTabLayout.
     */
    private var currentItem = 0
    private var tabFragments:ArrayList<LazyFragment>? = null  //所有的子列表页


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        val arguments = arguments
        tabType = arguments?.getString("tab")
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_blog_piazza;
    }

    override fun initPresenter() {
        // The fragment is passed both to the constructor and to attachView.
        presenter = PlazaPresenter(appContext, this)
        presenter?.attachView(this)
    }


    override fun setPullDownEnable(b: Boolean?) {
    }

    override fun setEventAfterInit() {
    }

    override fun initTabLayoutListener() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                // Shrinks the label to 12sp and greys it out, undoing what onTabSelected applied;
                // a tab without a custom view is left unchanged.
                val tvTab: TextView? = if (tab == null || customView == null) null else customView.findViewById(R.id.tvTab)
                tvTab?.textSize = 12f
                tvTab?.setPadding(0, 0, 0, ConvertUtils.dp2px(7f))
                val ivBottom: ImageView? = if (tab?.getCustomView() == null) null else tab.getCustomView()!!.findViewById(R.id.ivBottom)
                ivBottom?.visibility = View.GONE

                tvTab?.setTextColor(ContextCompat.getColor(appContext, R.color.c_484848))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                // Enlarges the label to 13sp in the c_c69e61 colour; ivBottom is hidden here as in
                // the unselected state.
                val tvTab: TextView? = if (tab == null || customView == null) null else customView.findViewById(R.id.tvTab)
                tvTab?.textSize = 13f
                tvTab?.setPadding(0, 0, 0, ConvertUtils.dp2px(7f))
                val ivBottom: ImageView? = if (tab?.getCustomView() == null) null else tab.getCustomView()!!.findViewById(R.id.ivBottom)
                ivBottom?.visibility = View.GONE

                tvTab?.setTextColor(ContextCompat.getColor(appContext, R.color.c_c69e61))
            }

        })
    }

    override fun loadCategories() {
        presenter?.start()
    }

    /**
     * 广场分类数据已经返回
     */
    override fun showPlazaCategories(list: List<PlazaCategoryBo>?) {
        // 初始化子页面和ViewPager
        initFragments(list)
        initViewPager(list)
        //初始化Tablayout
        initTabLayout(list)
        // This must run after initViewPager, because it pages the adapter that initViewPager
        // installs.
        tryLoadData()
    }

    //若当前不是“全部”的列表页，则切换到当前列表页
    private fun tryLoadData() {
        // Jumps only when the index fits the page count, e.g. currentItem 2 with three fragments
        // switches pages, but currentItem 5 is ignored.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments?.size ?: 0){
            viewPager?.setCurrentItem(this@PlazaTabFragment.currentItem, false)
        }
    }

    private fun initFragments(list: List<PlazaCategoryBo>?) {
        tabFragments = ArrayList()
        // Only categories named "全部" get a page, and each one carries tabType as its fragmentType.
        list?.forEachIndexed { _, plazaCategoryBo ->
            if (plazaCategoryBo.categoryName == "全部") {
                plazaCategoryBo.fragmentType = tabType
                addTabFragment(plazaCategoryBo);
            }
        }
        // If no category matched, the first category becomes the only page; an empty or null list
        // passes null to newInstance.
        if (tabFragments?.size ?: 0 <= 0 ) addTabFragment(list?.getOrNull(0))
    }

    private fun initViewPager(list: List<PlazaCategoryBo>?) {
        viewPager?.clearOnPageChangeListeners()
        if (list?.size ?: 0 > 0) {
            // Sets the limit to the category count, e.g. 4 categories keeps 4 pages on each side,
            // so every page stays alive.
            viewPager?.offscreenPageLimit = list?.size ?: 0
        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Recording the position lets a later showPlazaCategories return to the same page.
            override fun onPageSelected(position: Int) {
                currentItem = position
                presenter?.onCategorySelected(position)
            }

        })
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                // The page count follows tabFragments, not the category list, so it can be smaller
                // than list.
                return tabFragments?.size ?: 0
            }

            override fun getItem(position: Int): Fragment {
                // The non-null assertion holds because showPlazaCategories fills tabFragments
                // before it creates this adapter.
                return tabFragments!![position]
            }
        }
    }

    private fun initTabLayout(list: List<PlazaCategoryBo>?){
        // The tabs are created from the adapter here, so getTabAt returns null for indexes past
        // the page count, and those categories get no custom view.
        tabLayout.setupWithViewPager(viewPager)
        list?.forEachIndexed { index, _ ->
            val tabAt = tabLayout.getTabAt(index)
            var view = LayoutInflater.from(appContext)
                    .inflate(R.layout.tablayout_item_article2, tabLayout, false)
            val tvTab = view.findViewById<TextView>(R.id.tvTab)
            tvTab?.setPadding(0, 0, 0, ConvertUtils.dp2px(7f))
            tvTab?.textSize = 13f
            // The selected tab gets 13sp in the highlight colour, and the others get 12sp in grey.
            if (index == currentItem) {
                tvTab?.setTextColor(ContextCompat.getColor(appContext, R.color.c_c69e61))
                tvTab?.textSize = 13f
            } else {
                tvTab?.setTextColor(ContextCompat.getColor(appContext, R.color.c_484848))
                tvTab?.textSize = 12f
            }
            // The list!! assertion is safe, because this loop only runs when list is non-null.
            tvTab.text = list!![index].categoryName
            tabAt?.customView = view
        }
    }

    private fun addTabFragment(bo: PlazaCategoryBo?) {
        tabFragments?.add(ArticleListFragment.newInstance(bo))
    }

    override fun onRefreshFinish() {
    }

    override fun setNoDataVisible(b: Boolean?) {
        // Only an explicit true shows the empty view; false or null hides it.
        if (b == true) {
            includeNoData?.visibility = View.VISIBLE
        } else {
            includeNoData?.visibility = View.GONE
        }
    }

    override fun loadLazyData() {
        // This LazyFragment hook hands loading to the presenter; the resume and pause hooks below
        // do nothing.
        presenter?.loadData()
    }

    override fun resumeLazyData() {
    }

    override fun pauseLazyData() {
    }

}
