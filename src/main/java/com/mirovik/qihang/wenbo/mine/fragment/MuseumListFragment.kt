/*
 * Shows one tab of museum entries in a three-column grid whose rows come from the presenter
 * through the View contract, replaced on refresh and appended on load-more. The fragment passes
 * pull-to-refresh gestures from refreshLayout and unlock clicks from the adapter back to the
 * presenter, and shows dialogs when the presenter asks. Every presenter and adapter call goes
 * through a safe call, so it does nothing until initPresenter and initialize have created those
 * objects. The tab string set in newInstance picks the guide layout, the key that stores the
 * shown-once flag, and whether the guide appears at all.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.guide.lib.GuideBuilder
import com.mirovik.qihang.guide.lib.core.GuideCore
import com.mirovik.qihang.guide.lib.model.HighLight
import com.mirovik.qihang.guide.lib.model.HighLightBuilder
import com.mirovik.qihang.guide.lib.model.HighLightOptions
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.mine.adapter.MuseumListAdapter
import com.mirovik.qihang.wenbo.mine.contract.MuseumFragmentContract
import com.mirovik.qihang.wenbo.mine.dialog.MuseumDialog
import com.mirovik.qihang.wenbo.mine.presenter.MuseumFragmentPresenter
import com.mirovik.qihang.wenbo.mine.ui.activity.MuseumListActivity
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.common.ILeftButtonClickListener
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.guide.GuideTipComponent
import kotlinx.android.synthetic.main.fragment_museum_list.*

/**
 * Describe: 藏馆列表
 */
class MuseumListFragment : LazyFragment(), MuseumFragmentContract.View {
    // Created in initPresenter. Until then every call on it silently does nothing.
    private var presenter: MuseumFragmentContract.Presenter? = null
    private var museumAdapter: MuseumListAdapter<NodeBo<String, Any>>? = null
    // Built once, on the first guide that finds its target view, and reused by later
    // showGuideHighlight calls.
    private var guideCore: GuideCore? = null
    // Keeps the latest dialog so its own button listeners can dismiss it. Each showDialog call
    // replaces it.
    private var museumDialog: MuseumDialog? = null

    override fun getLayoutID(): Int {
        return R.layout.fragment_museum_list
    }

    override fun initPresenter() {
        // The presenter gets this view twice, once through its constructor and again through
        // attachView.
        presenter = MuseumFragmentPresenter(getAppContext(), this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        museumAdapter = MuseumListAdapter(mutableListOf())

        // The adapter is created first, so adapter returns it while the presenter
        // initialises from the fragment arguments.
        presenter?.setConfig(arguments)

        recycler?.adapter = museumAdapter

        val gridLayoutManager = GridLayoutManager(getAppContext(), 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount = gridLayoutManager.spanCount
                val itemViewType = museumAdapter?.getItemViewType(position)
                // 这两种条目类型占满一行
                if (itemViewType == 1003 || itemViewType == 1004) {
                    // Returns a fixed 3 rather than spanCount, so these rows fill the row only
                    // while the grid keeps three columns.
                    return 3
                }
                // Gives 1 for any nonzero count (3 / 3 = 1), so every other item takes one of the
                // three columns.
                return spanCount / spanCount
            }
        }

        recycler?.layoutManager = gridLayoutManager
    }

    override fun queryDataWhenCreate() {
        presenter?.queryGoodsWithViewList(RequestMode.REFRESHING)
    }

    /**
     * 替换列表数据
     */
    override fun setDataList(data: List<NodeBo<String, Any>>?) {
        // The adapter is cleared and redrawn before the add, so the old rows go even when data is
        // null, which leaves the list empty.
        museumAdapter?.data?.clear()
        museumAdapter?.notifyDataSetChanged()
        data?.apply {
            museumAdapter?.addData(data)
        }
    }

    /**
     * 追加列表数据
     */
    override fun addMuseumList(data: List<NodeBo<String, Any>>?) {
        // A null list leaves the current rows unchanged. Otherwise the items are appended after
        // the existing ones, in order.
        data?.apply {
            museumAdapter?.addData(data)
        }
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun setShowNavigation(canLoad: Boolean) {
        // A full redraw follows, because the flag can change how rows already on screen are drawn.
        museumAdapter?.setShowNavigation(canLoad)
        museumAdapter?.notifyDataSetChanged()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun setEventAfterInit() {
        // refreshLayout is looked up from the view and may be null, in which case no refresh
        // listener is set.
        refreshLayout?.let {
            it.setPullToRefreshListener(presenter)
        }

        museumAdapter?.let {
            it.setOnUnlockClickListener(presenter)
        }
    }

    override fun setHasMore(enable: Boolean) {
        refreshLayout?.let {
            it.setCanPullUp(enable)
        }
    }

    override fun loadFinish() {
        refreshLayout?.let {
            // Ends the pull animation the same way finishRefresh does.
            it.finishRefresh()
        }
    }

    override fun finishRefresh() {
        refreshLayout?.let {
            it.finishRefresh()
        }
    }

    override fun getTabPosition(): Int {
        // Assumes the host is MuseumListActivity. Any other host throws ClassCastException here.
        return (activity as MuseumListActivity).getCurrentItem()
    }

    override fun setPullDownEnable(enabled: Boolean) {
        refreshLayout?.let {
            it.setCanPullDown(enabled)
        }
    }

    override fun setPullUpEnable(enabled: Boolean) {
        refreshLayout?.let {
            it.setCanPullUp(enabled)
        }
    }

    override val adapter: MuseumListAdapter<NodeBo<String, Any>>?
        get() = museumAdapter

    override fun showTip() {
        // The master tab only gets a toast and never shows the guide.
        if (presenter?.getTab() == TYPE_MUSEUM_MASTER) {
            ToastUtils.showLong("暂未定制解锁")
            return
        }
        recycler?.let {
            // The 500 ms delay gives the list time to lay out row 0 before showGuideHighlight
            // looks for its view.
            it.postDelayed(object : Runnable {
                override fun run() {
                    // The key joins the guide version key, the class name and the tab (the text
                    // "null" if there is none), so each tab's guide shows at most once. The flag
                    // is saved before showing, so if row 0 is missing the guide is not retried.
                    if (SPUtils.getInstance().getBoolean(CommonKeys.guideVersionKey + MuseumListFragment::class.java.simpleName + presenter?.getTab())) {
                        return
                    } else {
                        SPUtils.getInstance().put(CommonKeys.guideVersionKey + MuseumListFragment::class.java.simpleName + presenter?.getTab(), true)
                    }
                    showGuideHighlight()
                }
            }, 500)

        }
    }

    override fun showDialog(title: String, center: String, left: String, right: String, rightListener: IRightButtonClickListener?) {
        // The dialog is built on childFragmentManager, so it belongs to this fragment rather than
        // to the activity.
        museumDialog = MuseumDialog.MuseumDialogBuilder()
                .attachFragmentManager(childFragmentManager)
                .attachTitle(title)
                .attachContent(center)
                .attachLeftText(left)
                .attachLeftClickListener(object : ILeftButtonClickListener {
                    override fun onClick(v: View?) {
                        museumDialog?.dismiss()
                    }
                })
                .attachRightText(right)
                .attachRightClickListener(object : IRightButtonClickListener {
                    override fun onClick(v: View?) {
                        // The caller's action runs first, then the dialog closes.
                        rightListener?.onClick(v)
                        museumDialog?.dismiss()
                    }
                }).build();

        museumDialog?.show()
    }


    private fun showGuideHighlight() {
        // 删除引导配置
        var tipResId = R.layout.commponent_museum_list_1
        // A tab that matches no case, such as master or null, keeps layout 1.
        when (presenter?.getTab()) {
            TYPE_MUSEUM_CREATION -> tipResId = R.layout.commponent_museum_list_1
            TYPE_MUSEUM_MANUAL -> tipResId = R.layout.commponent_museum_list_2
            TYPE_MUSEUM_COLLECTION -> tipResId = R.layout.commponent_museum_list_3
        }

        // 引导
        var highLightView = museumAdapter?.getViewByPosition(recycler, 0, R.id.tvRemove)
        // If the view is missing or a guide already exists, the else branch reshows the existing
        // guide. If no guide was ever built, nothing is shown.
        if (highLightView != null && guideCore == null) {
            val highLightBuilder = HighLightBuilder.newInstance().setAnchor(true)
            highLightBuilder.addHighLight(highLightView, HighLight.Shape.ROUND_RECTANGLE,
                    HighLightOptions.Builder()
                            .addComponent(GuideTipComponent(highLightView, tipResId, Gravity.TOP, 3))
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Tapping the highlight moves the guide to its next page.
                                    guideCore?.nextPage()
                                }
                            }).build())

            guideCore = GuideBuilder.getInstance(this)
                    .attachDecorView(clRoot)
                    .attachHighLight(highLightBuilder)
                    .build()
            guideCore?.showHighLight()
        } else {
            guideCore?.showHighLight()
        }

    }


    companion object {
        const val TYPE_MUSEUM_MANUAL = "type_museum_manual"
        const val TYPE_MUSEUM_CREATION = "type_museum_creation"
        const val TYPE_MUSEUM_COLLECTION = "type_museum_collection"
        const val TYPE_MUSEUM_MASTER = "type_museum_master"

        /**
         * 创建Fragment
         */
        fun newInstance(type: String): MuseumListFragment {
            val bundle = Bundle()
            // Stored under "tab" in the arguments, which initialize passes to presenter.setConfig.
            bundle.putString("tab", type)
            val museumListFragment = MuseumListFragment()
            museumListFragment.arguments = bundle
            return museumListFragment
        }
    }

}
