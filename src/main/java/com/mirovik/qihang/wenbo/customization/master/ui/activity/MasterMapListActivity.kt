/*
 * Shows a single map fragment in a view pager, with a filter label that opens a dropdown list of
 * regions. initPresenter attaches a RegionMapPresenter to this activity. initialize builds the
 * lone fragment from the shared filter key and installs the pager adapter. queryDataWhenCreate
 * asks the presenter to refresh. Picking a region in the popup updates the label, passes the
 * region to the presenter's filterByRegion and closes the popup, while the presenter can push list
 * data, label text and an image back through the View2 callbacks.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.activity

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.master.adapter.CustomizationPopAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.MasterMapListContract
import com.mirovik.qihang.wenbo.customization.master.presenter.RegionMapPresenter
import com.mirovik.qihang.wenbo.customization.master.ui.fragment.MapFragmentFactory
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RegionBo
import com.mirovik.qihang.wenbo.widget.popupwindow.WBPopupWindow
import kotlinx.android.synthetic.main.activity_master_map_list.*

class MasterMapListActivity: BaseAppCompatActivity(), MasterMapListContract.View2 {

    companion object {
        /**
         * Lives in the companion object, so every instance of this activity reads the same value,
         * which is handed to MapFragmentFactory and exposed through getFilterKey.
         */
        private var filterKey = "only_region"
        fun getFilterKey():String = filterKey
    }

    private var mPresenter: MasterMapListContract.Presenter? = null
    private var mTabFragments:ArrayList<LazyFragment>? = null
    private var mPopWindow:WBPopupWindow? = null
    // Starts as an adapter over an empty list that is attached to no view; showTipPop replaces it
    // each time the popup opens.
    private var mPopAdapter:CustomizationPopAdapter<NodeBo<String, Any>>? = CustomizationPopAdapter(ArrayList<NodeBo<String,Any>>())
    private var mCurrentItem = 0

    override fun getLayoutID(): Int {
        return R.layout.activity_master_map_list
    }

    override fun initPresenter() {
        mPresenter = RegionMapPresenter(this, this).apply { attachView(this@MasterMapListActivity) }
    }

    override fun initialize() {
        initFragment()
        initViewPager()
    }

    private fun initFragment(){
        mTabFragments = ArrayList()
        mTabFragments?.add(MapFragmentFactory.create(filterKey))
    }

    private fun initViewPager() {
        viewPager?.clearOnPageChangeListeners()
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // The !! depends on initFragment having filled the list first, which initialize
                // does by calling it before initViewPager.
                return mTabFragments!![position]
            }

            override fun getCount(): Int {
                return mTabFragments?.size?:0
            }
        }
    }
    override fun queryDataWhenCreate() {
        mPresenter?.refresh()
    }

    override fun setEventAfterInit() {
        tvFilter?.setOnClickListener {
            showTipPop()
        }

    }

    private fun showTipPop() {
        // The old window is closed before its reference is overwritten; otherwise it would stay on
        // screen with nothing left to close it.
        dismissPop()
        mPopWindow = WBPopupWindow(this)
                .setLayoutRes(R.layout.popupwindow_master_filter_list)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setHeight(ConvertUtils.dp2px(160F))
                .setWidth(WRAP_CONTENT)
                .setAnimationStyle(0)
                .setBackgroundAlpha(1f).setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
                .build()

        if (mPopWindow?.isShowing == true) {
            mPopWindow?.dismiss()
        }

        tvFilter?.let {
            mPopWindow?.showAsDropDown(it, 2, 2, -(tvFilter?.width ?: 0), ConvertUtils.dp2px(6F))
        }

        val rvBottom = mPopWindow?.findViewById<RecyclerView>(R.id.rvBottom)
        rvBottom?.layoutManager = LinearLayoutManager(this)
        // A new adapter is created on every open, so no list state or click listener carries over
        // from an earlier popup.
        mPopAdapter  = CustomizationPopAdapter(
                ArrayList<NodeBo<String, Any>>()
        )

        mPopAdapter?.setOnPopClickListener(object : CustomizationPopAdapter.OnPopClickListener {
            override fun onPopClick(holder: BaseViewHolder?, bo: NodeBo<String, Any>) {
                // Only RegionBo entries react to a tap; any other kind of bean is ignored and the
                // popup stays open.
                var bean = bo.bean
                var regionBo: RegionBo? = null
                if (bean is RegionBo) {
                    regionBo = bean
                }
                regionBo?.let {
                    // For example, regionName "East" with quantity 12 gives "East     12"; a null
                    // name adds nothing before the five spaces, and a null quantity appends the
                    // text "null".
                    setFilterText(StringBuilder().append(regionBo?.regionName ?: "").append("     ").append(regionBo?.quantity).toString())
                    mPresenter?.filterByRegion(it)
                    dismissPop()
                }
            }
        })
        rvBottom?.adapter = mPopAdapter
        // The list is filled with the presenter's current data only after the adapter is attached
        // to rvBottom.
        mPopAdapter?.setNewData(mPresenter?.getPopData())

    }

    /**
     * 设置筛选文字
     */
    override fun setFilterText(filterText: String?) {
        // A null value clears the label rather than leaving the old text.
        tvFilter?.text = filterText ?: ""
    }

    /**
     * 消失筛选框
     */
    override fun dismissPop(){
        mPopWindow?.dismiss()
    }

    /**
     * 设置 ivFg 图片
     */
    override fun setivFg(id:Int?){
        // A null id leaves the current image unchanged.
        id?.let {
            ivFg?.setImageDrawable(null)
            ivFg?.setImageDrawable(ContextCompat.getDrawable(this,it))
        }
    }

    override fun showTipPopData(list: ArrayList<NodeBo<String, Any>>?) {
        // This writes to whichever adapter is current, so before the first popup it fills the
        // initial adapter, which no list displays.
        mPopAdapter?.setNewData(list)
    }

    override fun detachView() {
        // Releases the presenter's hold on this view, undoing the attachView call in
        // initPresenter.
        mPresenter?.detachView()
    }
    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }


}
