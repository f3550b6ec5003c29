/*
 * Builds a search screen whose pages and tabs depend on a "level" string and a numeric "type" read
 * from the launch bundle. initialize runs five steps in a fixed order: read the bundle, build the
 * fragment list, attach the pager adapter, build the tabs, then select the start page. Each step
 * reads state that the step before it set. Text typed into etContent goes to the presenter: a
 * search on the keyboard's search action, onSearchTextChanged on each edit and onCancelClick from
 * the cancel label. The presenter is created in initPresenter, and every call to it uses ?., so
 * calls made before then do nothing.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch2Contract
import com.mirovik.qihang.wenbo.global.ui.fragment.ArticleSearchFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.TopicFragment
import com.mirovik.qihang.wenbo.global.ui.fragment.UserSearchFragment
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchFragment
import com.mirovik.qihang.wenbo.global.presenter.GlobalSearch2Presenter

import kotlinx.android.synthetic.main.activity_global_search2.*
import kotlinx.android.synthetic.main.tablayout_item_global_search2.view.*

import java.util.ArrayList

class GlobalSearch2Activity : BaseAppCompatActivity(), GlobalSearch2Contract.View {
    /**
     * Stays null until initPresenter runs.
     */
    private var presenter: GlobalSearch2Contract.Presenter? = null
    private var tabTitles: ArrayList<String>? = null
    /**
     * Starts at 4096 and is replaced in initData; it only chooses the start page through
     * getInitPosition.
     */
    private var type = 4096
    private var tabFragments: ArrayList<BaseAppCompatFragment>? = null
    /**
     * Passed unchanged to every TopicFragment this screen creates.
     */
    private var event: String = ""
    /**
     * Chooses which fragments and tab titles are built. Topic levels are matched by containing the
     * topic prefix, while the global and user levels must match exactly.
     */
    private var level: String =
        com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.GLOBAL_SEARCH
    /**
     * Taken from the bundle's "data" key; when it is not empty it becomes the input hint, and an
     * empty input then searches for that hint.
     */
    private var initialData: String = ""

    /**
     * Its callbacks are empty, so attaching it changes no paging behaviour.
     */
    class TabPageChangeListener : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(pos: Int) {
        }

        override fun onPageScrolled(pos: Int, positionOffset: Float, posOffsetPixels: Int) {
        }

        override fun onPageSelected(pos: Int) {

        }
    }

    /**
     * Clearing listeners first keeps repeated calls from stacking copies of TabPageChangeListener.
     * An offscreen limit of 3 with four global pages keeps every page alive whichever one is
     * shown.
     */
    private fun initViewPager() {
        viewPager.clearOnPageChangeListeners()
        if (level == com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.GLOBAL_SEARCH) {
            viewPager.offscreenPageLimit = 3
        }
        viewPager.addOnPageChangeListener(TabPageChangeListener())
        // The adapter reads tabFragments on each call, so initFragment must run first; getItem
        // uses !! and throws if the list is still null.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager){
            override fun getCount(): Int {
                return tabFragments?.size ?: 0
            }

            override fun getItem(i: Int): Fragment {
                return tabFragments!![i]
            }

        }
    }

    /**
     * Example: type 4096 gives position 2, the third global page. A bundle without "type" gives 0
     * from getInt, and a null bundle gives 4098; both fall to else and give 0.
     */
    private fun getInitPosition(): Int {
        return when (type) {
            4096 -> 2
            4103 -> 0
            4099 -> 3
            4101 -> 1
            else -> 0
        }
    }

    /**
     * Each value falls back only when getBundle() returns null, because getInt yields 0 for a
     * missing key.
     */
    private fun initData() {
        type = getBundle()?.getInt("type") ?: 4098
        level = getBundle()?.getString("level") ?: com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.GLOBAL_SEARCH
        event = getBundle()?.getString("event") ?: ""
        initialData = getBundle()?.getString("data") ?: ""
        if (initialData.isNotEmpty()) {
            etContent?.hint = initialData
        }
    }

    private fun setCurrentItem() {
        viewPager.currentItem = getInitPosition()
    }

    /**
     * The global level adds four pages in the same order as the titles in initTabLayout, and
     * getInitPosition indexes into that order. A topic level adds one TopicFragment that receives
     * the level, the user level adds one UserSearchFragment, and any other level leaves the list
     * empty with a page count of 0. The collection page gets whatever etContent holds at this
     * moment.
     */
    private fun initFragment() {
        tabFragments = ArrayList()
        if (level == com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.GLOBAL_SEARCH) {
            tabFragments?.add(
                TopicFragment.newInstance(
                    event,
                    "search",
                    com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.TOPIC_DETAIL
                )
            )

            //文章
            tabFragments?.add(
                ArticleSearchFragment.newInstance(
                    "", "search"
                )
            )

            //藏品
            tabFragments?.add(
                CollectionSearchFragment.newInstance(
                    etContent.text.toString()
                )
            )

            //用户
            tabFragments?.add(
                UserSearchFragment.newInstance(
                    "", "search"
                )
            )
        } else if (level.contains(com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.TOPIC_PREFIX)) {
            // The signature view is shown only for topic levels.
            tvSignature?.visibility =View.VISIBLE
            tabFragments?.add(
                TopicFragment.newInstance(
                    event,
                    "NORMAL",
                    level
                )
            )
        } else if (level == com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.USER_SEARCH) {
            tabFragments?.add(
                UserSearchFragment.newInstance(
                    "", "search"
                )
            )
        }
        // Runs at the end of each initFragment call, once the page list exists.
        presenter?.start(500)
    }

    /**
     * The titles follow the fragment order, and each title gets a custom tab view at the same
     * index. Topic levels add no titles, so their tabs get no custom view.
     */
    private fun initTabLayout() {
        tabTitles = ArrayList()
        if (level == com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.GLOBAL_SEARCH) {
            tabTitles?.add("话题")
            tabTitles?.add("文章")
            tabTitles?.add("藏品")
            tabTitles?.add("用户")
            tabLayout.visibility = View.VISIBLE

        } else if (level.contains("topic_")) {
            //话题衍生页面
            tabLayout.visibility = View.GONE
        } else if (level == com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity.Companion.USER_SEARCH) {
            // The user level has only one page, so getTabAt(1) returns null and the second title's
            // view is inflated but never attached.
            tabTitles?.add("推荐")
            tabTitles?.add("专家")
            tabLayout.visibility = View.GONE
        }
        // This must follow the adapter assignment, because it creates one tab for each adapter
        // page.
        tabLayout.setupWithViewPager(viewPager)
        tabTitles?.apply {
            repeat(size){pos ->
                val item = tabLayout.getTabAt(pos)
                val view = LayoutInflater.from(this@GlobalSearch2Activity).inflate(R.layout.tablayout_item_global_search2, tabLayout,false)
                val ivBottom = view.ivBottom
                val tvTab = view.tvTab
                // The page chosen by getInitPosition is marked with dark text and a visible
                // underline. The other tabs get grey text and INVISIBLE, which keeps the
                // underline's space so tab heights stay equal.
                if(pos == getInitPosition()){
                    tvTab?.setTextColor(ContextCompat.getColor(this@GlobalSearch2Activity, R.color.c_333333))
                    ivBottom?.visibility = View.VISIBLE
                }else{
                    tvTab?.setTextColor(ContextCompat.getColor(this@GlobalSearch2Activity, R.color.c_999999))
                    ivBottom?.visibility = View.INVISIBLE
                }
                tvTab.text = tabTitles?.get(pos) ?: ""
                item?.customView = view
            }

        }

    }

    /**
     * Only the part of the notch margin beyond 25dp is added. Example: marginTop 100px at density
     * 3, where 25dp is 75px, adds 25px; a smaller notch adds 0. The addition uses +=, so each call
     * adds to the current margin.
     */
    override fun onNotch(marginTop: Int) {
        val params = searchView.layoutParams as ViewGroup.MarginLayoutParams
        val offset = marginTop - SizeUtils.dp2px(25f)
        params.topMargin += if (offset > 0) offset else 0
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_global_search2
    }



    /**
     * The presenter receives this activity both in its constructor and in attachView.
     */
    override fun initPresenter() {
        presenter = GlobalSearch2Presenter(this, this)
        presenter?.attachView(this)
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {

    }

    /**
     * The order matters: fragments before the adapter, the adapter before setupWithViewPager, and
     * the tabs before the start page is selected.
     */
    override fun initialize() {
        initData()
        initFragment()
        initViewPager()
        initTabLayout()
        setCurrentItem()
  }

    override fun queryDataWhenCreate() {

    }

    override fun showKeywordTags(list: List<Tag>?) {
    }

    /**
     * A null text is ignored. The cursor is placed at the end, and setText also fires the
     * TextWatcher, which forwards the text to the presenter.
     */
    override fun setSearchText(txt: String?) {
        txt?.apply {
            etContent.setText(this)
            etContent.setSelection(etContent.text.length)
        }
    }

    /**
     * Sends whatever etContent currently holds to the presenter.
     */
    override fun searchAction(searchStr: String) {
        presenter?.search(etContent.text.toString())
    }

    override fun setEventAfterInit() {
        etContent.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                // On topic levels the tab bar is hidden once the text, after trimming, is not
                // blank; input of only spaces leaves it as it is.
                level.apply {
                    if (contains("topic_")) {
                        etContent?.let {
                            it.text?.trim()?.let {txt ->
                                if (txt.isNotEmpty()) {
                                    // 隐藏tab
                                    tabLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                // An empty input searches for the hint text instead
                if (etContent?.text?.toString()?.isEmpty() == true){
                    // If the hint is null, an empty string is sent.
                    presenter?.search(etContent?.hint?.toString() ?: "")
                } else{
                    presenter?.search(etContent?.text?.toString() ?: "")
                }
                // The keyboard is hidden after each search-action press.
                KeyboardUtils.hideSoftInput(this@GlobalSearch2Activity)
            }
            // Returning false leaves the event unconsumed, so the editor's default action handling
            // still runs.
            return@setOnEditorActionListener false
        }
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clearing the input resets the cancel label to 取消 in grey; non-empty text leaves
                // the label unchanged here.
                if (s?.isEmpty() == true){
                    tvCancel?.text = "取消"
                    tvCancel?.setTextColor(resources.getColor(R.color.c_908c85,null))
                }
                // Every edit, an empty one included, is forwarded to the presenter.
                presenter?.onSearchTextChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        ivBack.setOnClickListener {
            close()
        }

        // The presenter decides what cancel does, based on the current text.
        tvCancel.setOnClickListener {
            presenter?.onCancelClick(etContent.text.toString())
        }

        // Restyles tabs on selection changes, using the same colour and underline pair set in
        // initTabLayout.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.VISIBLE
                tvTab?.setTextColor(ContextCompat.getColor(this@GlobalSearch2Activity, R.color.c_333333))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                ivBottom?.visibility = View.INVISIBLE
                tvTab?.setTextColor(ContextCompat.getColor(this@GlobalSearch2Activity, R.color.c_999999))
            }

        })

    }

    /**
     * Level values. Any level that contains "topic_" takes the topic branch, including
     * topic_select, topic_detail and topic_new_create.
     */
    companion object {
        const val TOPIC_SELECT = "topic_select"
        const val TOPIC_DETAIL = "topic_detail"
        const val TOPIC_PREFIX = "topic_"
        const val USER_PREFIX = "user_"
        const val GLOBAL_PREFIX = "global_"
        const val GLOBAL_SEARCH = "global_search"
        const val USER_SEARCH = "user_search"
        const val TOPIC_NEW_CREATE = "topic_new_create"
    }
}
