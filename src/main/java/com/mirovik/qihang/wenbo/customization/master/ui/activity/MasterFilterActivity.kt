/*
 * Runs a filter screen for masters: a tab strip of skill categories backed by a pager of
 * fragments, a flow layout of tags, a popup list of filter choices and a statistics line. The
 * presenter feeds it after queryDataWhenCreate, calling back showSkillList, showTagList,
 * showFilterList, showFilterChecked and showArtistStats. User actions go the other way: tab
 * selection, tag clicks and popup choices write parameters into the presenter, and popup choices
 * then call isCheckFilter so the filter icon shows whether a filter is active. showSkillList must
 * build fragments before the pager adapter, and set the page before styling tabs, because initTab
 * reads currentItem and the tabs the pager creates.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.activity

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.master.adapter.CustomizationPopAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterFilterContract
import com.mirovik.qihang.wenbo.customization.master.presenter.MasterFilterPresenter
import com.mirovik.qihang.wenbo.customization.master.ui.fragment.MapFragmentFactory
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.popupwindow.WBPopupWindow
import kotlinx.android.synthetic.main.activity_master_filter.*

class MasterFilterActivity: BaseAppCompatActivity(), MasterFilterContract.View {
    // One fragment per entry of tabs, in the same order, so a list index is both the pager
    // position and the tab index; stays null until the first showSkillList.
    private var tabFragments: ArrayList<LazyFragment>? = null
    // Starts at 0 and survives later showSkillList calls, so a reload can keep the page that was
    // showing.
    private var currentItem = 0
    private var popWindow: WBPopupWindow? = null
    // Skill categories from the presenter, cleared and refilled in place by showSkillList;
    // dictName labels a tab and dictValue builds its fragment and becomes the skill parent.
    private var tabs: ArrayList<DictionaryBo>? = arrayListOf()
    // Starts as an empty adapter so showFilterList has a target even before the popup is first
    // opened.
    private var popAdapter: CustomizationPopAdapter<NodeBo<String, Any>>? = CustomizationPopAdapter(arrayListOf())

    private var  presenter : MasterFilterContract.Presenter? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Remembered so that a later showSkillList call can return to this page through
            // applyCurrentItem and style the matching tab in initTab.
            currentItem = position
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_master_filter

    override fun initialize() {

    }



    @Suppress("DEPRECATION")
    private fun initViewPager(){
        viewPager?.clearOnPageChangeListeners()
        viewPager?.addOnPageChangeListener(pageChangeListener)
        // Keeps up to 10 pages on each side of the current one alive, so small tab sets are never
        // torn down while swiping.
        viewPager?.offscreenPageLimit = 10
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                // Hands back the prebuilt fragment instead of creating one; the !! relies on
                // initFragment having run first, which showSkillList guarantees.
                return tabFragments!![position]
            }

            override fun getCount(): Int {
                return tabFragments?.size?:0
            }
        }

    }

    private fun applyCurrentItem() {
        // Page 0 is where the pager starts after a new adapter, so it needs no call; a saved index
        // past the new list size is skipped, for example 3 with only 2 tabs. Passing false jumps
        // without animation.
        if (currentItem != 0 && tabFragments != null && currentItem < tabFragments!!.size) {
            viewPager?.setCurrentItem(currentItem,false)
        }
    }

    private fun showFilterPopup(){
        // Closes any popup still open before a new one replaces the reference, so it cannot be
        // left showing.
        popWindow?.dismiss()
        popWindow = WBPopupWindow(this)
                .setContentView(R.layout.popupwindow_master_filter_list)
                .setOutsideTouchable(true)
                .setDimEnabled(false)
                .setWidth(ConvertUtils.dp2px(160f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(0)
                .setDimAmount(1f)
                .setDimColor(ContextCompat.getColor(this, R.color.color_transparent)
                ).build()
        if (popWindow != null) {
            popWindow?.apply {
                if (isShowing()) {
                    dismiss()
                }

            }

        }
        ivFilter?.let {
            // Shown only when the filter icon exists, using it as the anchor; the pixel offsets
            // come from dp, so they scale with screen density.
            popWindow?.showAtAnchorView(it,2,4,ConvertUtils.dp2px(10f),ConvertUtils.dp2px(6f))
        }

        // Looked up inside the popup's content view, not the activity layout.
        val popState= popWindow?.findViewById<RecyclerView>(R.id.rvList)
        popState?.layoutManager = LinearLayoutManager(this)
        // A new adapter is created on every open. showFilterList fills whichever adapter is
        // current, so data arriving after the popup closes goes to the last one shown.
        popAdapter = CustomizationPopAdapter(arrayListOf())
        popAdapter?.setOnPopClickListener(object : CustomizationPopAdapter.OnPopClickListener{
            override fun onPopClick(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
                Tracker.onPopItemClick()
                // Only entries whose bean is a DictionaryBo react to clicks; any other bean type
                // is ignored.
                when (bo.bean) {
                    is DictionaryBo -> {

                        popWindow?.dismiss()
                        // A checked row at position 0 turns the customize service on without
                        // touching region; any other checked row sets region to its dictValue, or
                        // empty if null. An unchecked row clears both, so deselecting resets the
                        // whole filter.
                        if (bo.isChecked) {
                            // the first entry of the list is handled by its own flag
                            if (holder != null && holder.layoutPosition == 0) {
                                presenter?.setCustomizeService("1")

                            } else {
                                presenter?.setRegion((bo.bean as DictionaryBo).dictValue?:"")
                            }
                        } else {
                            presenter?.setCustomizeService("0")
                            presenter?.setRegion("")
                        }
                        // Runs after the parameters change so the icon reflects the new choice
                        // through showFilterChecked.
                        presenter?.isCheckFilter()
                    }
                }
            }

        })

        popState?.adapter = popAdapter
        // Fills the list at once with the presenter's current data; a later showFilterList call
        // replaces it.
        popAdapter?.setNewData(presenter?.getPopData())
    }

    private fun initTab(){
        // Creates one tab per adapter page, so getTabAt(i) returns null for any index beyond the
        // fragment count and that tab is skipped by the safe calls.
        tabLayout.setupWithViewPager(viewPager)
        val tabsCount = tabs?.size
        if (tabsCount != null) {
            for(i in 0 until tabsCount){
                val tab = tabLayout.getTabAt(i)
                val view = LayoutInflater.from(this)
                        .inflate(R.layout.tablayout_item_common, tabLayout, false)
                val ivBottom = view?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = view?.findViewById<TextView>(R.id.tvTab)
                // Same look as onTabSelected: dark, bold 15sp text with the underline shown; the
                // others match onTabUnselected in color and size.
                if (i == currentItem) {
                    tvTab?.setTextColor(ContextCompat.getColor(this,R.color.c_333333))
                    ivBottom?.visibility = View.VISIBLE
                    tvTab?.textSize = 15f
                    tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tvTab?.setTextColor(ContextCompat.getColor(this,R.color.c_999999))
                    ivBottom?.visibility = View.GONE
                    tvTab?.textSize = 12f
                    tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }

                tvTab?.text = tabs?.get(i)?.dictName?:""
                tab?.customView = view

            }
        }



    }

    private fun initFragment(){

        // Starts a fresh list on each call, so fragments from an earlier skill list are no longer
        // referenced.
        tabFragments = arrayListOf()
        tabs?.forEach { t->
            tabFragments?.add(MapFragmentFactory.create(t.dictValue))
        }

    }

    override fun onNotch(marginTop: Int) {
        //刘海屏 实现沉浸式
        var i = marginTop - SizeUtils.dp2px(25f)
        if(i < 0){
            i = 0
        }
        val params = titleBar.layoutParams
        // Adds to the current height, so calling this twice would grow the title bar twice.
        params.height = params.height + i
        titleBar.layoutParams = params
    }

    override fun initPresenter() {
        // attachView runs on the new presenter inside apply, so the presenter is bound before any
        // query.
        presenter = MasterFilterPresenter(this,this).apply { attachView(this@MasterFilterActivity) }
    }

    override fun showFilterList(list: ArrayList<NodeBo<String, Any>>?) {
        // Goes into whichever adapter is current, which is the one from the most recently opened
        // popup.
        popAdapter?.setNewData(list)

    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {

        // Removing first keeps a repeated call from registering the listener twice.
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)

        // Fires for taps and for pager swipes alike, because setupWithViewPager later links the
        // tab strip to the pager.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@MasterFilterActivity,R.color.c_999999))
                // INVISIBLE keeps the underline's space reserved, unlike GONE in initTab.
                ivBottom?.visibility = View.INVISIBLE
                tvTab?.textSize = 12f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivBottom = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvTab?.setTextColor(ContextCompat.getColor(this@MasterFilterActivity,R.color.c_333333))
                ivBottom?.visibility = View.VISIBLE
                tvTab?.textSize = 15f
                tvTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                presenter?.setTags(tab?.position)
                // A null tab falls back to index 0, so the first category's dictValue is used.
                presenter?.setSkillParent(tabs?.get(tab?.position?:0)?.dictValue?:"")
                presenter?.clearParams()

            }

        })

        ivBack1?.setOnClickListener {
            close()  
        }

        ivFilter?.setOnClickListener { 
            showFilterPopup()
        }

        flItem?.setOnClickListener {
            presenter?.mapClick()
        }

        tvSearch?.setOnClickListener { presenter?.onSearchClick() }

    }

    override fun showSkillList(list: ArrayList<DictionaryBo>) {
        tabs?.clear()
        tabs?.addAll(list)
        initFragment()
        initViewPager()
        applyCurrentItem()
        initTab()
    }

    override fun showTagList(tags: ArrayList<Tag>) {

        // A new adapter is built for each tag list, so checked state lives only in the Tag objects
        // passed in.
        val tagAdapter = object : com.lfflowlayout.lib.LFTagAdapter<Tag>(tags) {
            override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
                val tvItem: TextView = view.findViewById(com.lfflowlayout.lib.R.id.tvItem)
                rlItem.setOnClickListener {
                    // Clicking a checked tag clears the skill to empty; clicking an unchecked one
                    // sets the skill to its id, or empty if that is null.
                    if (tag.isChecked) {
                        tag.isChecked = false
                        presenter?.setSkill(("" ))
                    }
                    else {
                        tag.isChecked = true
                        presenter?.setSkill((tag.id?:"" ))
                    }
                    // only one tag stays checked
                    getData()?.forEach {
                        if (it != tag) {
                            it?.isChecked = false
                        }
                    }
                    // Redraws every tag so colors follow the new isChecked values.
                    notifyDataChanged()
                }
                if (tag.isChecked) {
                    tvItem?.setTextColor(ContextCompat.getColor(this@MasterFilterActivity,R.color.c_ddbf85))
                    tvItem?.background = ContextCompat.getDrawable(this@MasterFilterActivity,R.drawable.shape_round_ddbf85_solid_5radius)

                }  else {
                    tvItem?.setTextColor(ContextCompat.getColor(this@MasterFilterActivity,R.color.c_999999))
                    tvItem?.background = ContextCompat.getDrawable(this@MasterFilterActivity,R.drawable.shape_round_left_right_btm_ffffff_solid_5radius)
                }
                tvItem.text = tag.name?:""
                // Returns the row found inside the given view, not the view itself.
                return rlItem
            }

        }
        flowLayout?.adapter = tagAdapter
    }

    override fun viewWillAppear() {
        // Runs on every appearance so the icon catches filter changes made while the screen was
        // hidden.
        presenter?.isCheckFilter()
    }

    override fun showFilterChecked(chosen: Boolean?) {
        // Null counts as not chosen and shows the normal icon.
        if (chosen == true) {
            ivFilter?.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.cang_btn_filter_pre))
        }else{
            ivFilter?.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.cang_btn_filter_nor))

        }
    }

    override fun viewWillDisappear() {

    }

    override fun showArtistStats(bo: CustomManualBo?) {
        // Missing totals or a null object show 0 instead of null.
        tvStatus?.text = "已收录${bo?.provinceTotal?:0}省市 ${bo?.artistTotal?:0}名非遗大师、手艺人"
    }
}
