/*
 * Shows collection lists for a category in a pager, with one list fragment per category and tabs
 * above them. initialize reads up to two category objects from a JSON array in the bundle. If the
 * visible flag is set and the second category has a type, it asks the presenter for subcategories,
 * and refreshCollectionClass later builds one fragment per returned category plus a leading "全部"
 * entry. Otherwise it builds a single fragment for the first and second pair and hides the tab
 * bar. tabFragments is the shared list the pager adapter reads, so it must be filled before
 * initViewPager, and initViewPager must run before initTabLayout.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.collection.contract.CollectionClassContract
import com.mirovik.qihang.wenbo.collection.presenter.CollectionClassPresenter
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionListFragment
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo
import kotlinx.android.synthetic.main.activity_collection_class.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 藏品分类详情，按分类以Tab展示藏品列表
 */
class CollectionClassActivity : BaseAppCompatActivity() ,CollectionClassContract.View{

    private var presenter: CollectionClassContract.Presenter? = null
    /**
     * Replaced with a new list on every build; the adapter dereferences it with !!, so it must be
     * assigned before the adapter is queried.
     */
    private var tabFragments: ArrayList<BaseAppCompatFragment>? = null
    /**
     * Only read, so it stays 0 and the first tab gets the selected style.
     */
    private var currentItem = 0
    /**
     * Taken from index 0 of the bundle array; without it no fragments are built.
     */
    private var firstClass: CollectionClassBo? = null
    private var secondClass: CollectionClassBo? = null

    private fun initViewPager(){
        // Drops listeners left by an earlier adapter, since this can run again on each refresh.
        viewPager.clearOnPageChangeListeners()
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getCount(): Int = tabFragments!!.size
            override fun getItem(position: Int): Fragment = tabFragments!![position]
        }
    }

    /**
     * 手动生成一个表示“全部”的分类bo
     */
    private fun createAllClassBo():CollectionClassBo{
        return CollectionClassBo().apply {
            text = "全部"
            isAll = true
        }
    }

    private fun initTabLayout(classes:List<CollectionClassBo>){

        val tabNames = ArrayList<String?>()
        for (item in classes) {
            tabNames.add(item.text)
        }

        // Rebuilds the tabs from the adapter's count, so tab i maps to fragment i; custom views
        // are attached afterwards for each name.
        tabLayout.setupWithViewPager(viewPager)
        //设置 Tab 的自定义试图
        for (index in 0 until tabNames.size) {
            // Null when there are more names than pager pages, so the custom view is then skipped.
            val tab = tabLayout.getTabAt(index)
            val customView = LayoutInflater.from(this).inflate(R.layout.tablayout_item_collection, tabLayout, false)
            val tvTab = customView.findViewById<TextView>(R.id.tvTab)

            // Selected style is gold, 15sp and bold, and the others are gray, 12sp and normal; the
            // tab listener applies the same styles on later selection changes.
            if (index == currentItem) {
                tvTab?.setTextColor(ContextCompat.getColor(this, R.color.c_c69e61))
                tvTab?.setTextSize(15f)
                tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                tvTab?.setTextColor(ContextCompat.getColor(this, R.color.c_484848))
                tvTab?.setTextSize(12f)
                tvTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }

            tvTab.text = tabNames[index]
            tab?.customView = customView
        }
    }

    /**
     * 显示请求到的分类，每个分类一个Tab
     * 分类Fragment实现详见CollectionListFragment
     */
    override fun refreshCollectionClass(list: ArrayList<CollectionClassBo>) {
        // Mutates the caller's list so "全部" becomes tab 0. For example, 3 returned classes give 4
        // fragments and 4 tabs.
        list.add(0, createAllClassBo())
        tabFragments = ArrayList()
        // With no first class, tabFragments stays empty and the tab bar is not shown.
        val first = firstClass ?: return
        list.forEach {
            tabFragments?.add(CollectionListFragment.newInstance(first, it))
            titleBar.tvTitle.text = first.text
        }

        initViewPager()
        initTabLayout(list)
        tabLayout.visibility = View.VISIBLE
    }

    override fun initPresenter() {
        presenter = CollectionClassPresenter(this, this)
        presenter?.attachView(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initialize() {
        //从Bundle中读取分类json
        val jsonClassArray =  mBundle?.getString("collection_class_json") ?: ""
        //是否请求并显示分类标签
        val isClassVisible = mBundle?.getBoolean("collection_class_visible") ?: false

        // Only elements 0 and 1 are used; any further entries are ignored.
        val jsonArray = JSONArray(jsonClassArray)
        if (jsonArray.length() >= 1) {
            firstClass = parseClassBo(jsonArray.getJSONObject(0))
        }
        if (jsonArray.length() >= 2) {
            secondClass = parseClassBo(jsonArray.getJSONObject(1))
        }
        val secondType = secondClass?.type

        //请求分类列表数据
        val isRequestData = isClassVisible && secondType != null
        if (isRequestData) {
            presenter?.requestCollectionClass(secondType!!)
        } else {
            tabFragments = ArrayList()
            val first = firstClass ?: return
            val second = secondClass
            tabFragments?.add(CollectionListFragment.newInstance(first, second))
            tabLayout.visibility = View.GONE
            initViewPager()
            if (second != null) {
                // For example, texts "A" and "B" give the title "A B"; a null text becomes an
                // empty part.
                titleBar.tvTitle.text = "${first.text ?: ""} ${second.text ?: ""}"
                initTabLayout(listOf(second))
            } else {
                titleBar.tvTitle.text = first.text ?: ""
                // An empty name list attaches no custom views; the tab bar is hidden anyway.
                initTabLayout(ArrayList())
            }

        }
    }

    override fun setEventAfterInit() {
        // Restyles tabs on selection changes so they match the initial styling from initTabLayout.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {//设置 Tab选中时 字体、颜色、大小
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@CollectionClassActivity, R.color.c_c69e61))
                tvTab?.textSize = 15f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@CollectionClassActivity, R.color.c_484848))
                tvTab?.textSize = 12f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_collection_class
    }

    override fun queryDataWhenCreate() {
        // Initial loading is handed to the presenter; the results come back through
        // refreshCollectionClass.
        presenter?.queryData()
    }

    override fun viewWillDisappear() {

    }

    override fun detachView() {
        // Ends the presenter's link to this view, which initPresenter set up.
        presenter?.detachView()
    }

    override fun viewWillAppear() {

    }


    /*
    * 转化CollectionClassBo
    * */
    private fun parseClassBo(jsonObject: JSONObject):CollectionClassBo{
        val bo = CollectionClassBo()
        // getString throws on a missing key. Fields set before the failing key are kept, and later
        // ones keep their defaults; a missing "text", for instance, leaves text and value unset.
        try {
                bo.type = jsonObject.getString("@type")
                bo.text = jsonObject.getString("text")
                bo.value = jsonObject.getString("value")
        } catch (e: JSONException) {
        }
        return bo
    }
}
