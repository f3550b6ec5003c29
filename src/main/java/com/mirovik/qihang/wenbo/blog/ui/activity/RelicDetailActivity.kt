/*
 * Shows one artwork's detail screen as a two-column grid of rows, topped by a stack of header
 * views: a cover, a summary, an expand toggle and a catalog tab, with a footer below. The
 * presenter calls back into showInfo, showRichContent and hideRichContent. These swap the single
 * summary header for one header per content item and back again. The toggle and catalog always
 * stay as the last two headers. Listeners set in setEventAfterInit attach to views that the header
 * factories store in fields, so initialize must run first. isExpend records which layout is shown
 * and is read by both the toggle click and the arrow animation.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.RelicDetailContract
import com.mirovik.qihang.wenbo.blog.presenter.RelicDetailPresenter
import com.mirovik.qihang.wenbo.goods.adapter.RelicDetailAdapter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.actionsheet.ComplaintPresenter as WBOptionDialog
import com.mirovik.qihang.wenbo.widget.divider.ColorSpacingDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_relic_detail.*
import java.util.ArrayList

class RelicDetailActivity : BaseAppCompatActivity(), RelicDetailContract.View {

    /**
     * coverHeader is inflated once. contentHeader is kept so hideRichContent can put the same
     * summary view back after showRichContent removes it.
     */
    private var coverHeader:View? = null
    private var contentHeader:View? = null

    private var ivCover: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvSummary: TextView? = null
    private var ivItem: ImageView? = null
    private var ivVideo: ImageView? = null
    private var tvContent: TextView? = null
    private var tvCatalog: TextView? = null
    private var vLine: View? = null

    private var ivExpand:ImageView? = null
    private var tvExpand:TextView? = null
    private var llExpand:RelativeLayout? = null

    /**
     * True while the per-item content headers are shown. It is set before each arrow animation so
     * the update listener can pick a direction, and it is passed to the presenter on every toggle
     * click.
     */
    private var isExpend = false

    /**
     * setAnimator rebuilds this on every toggle; onDestroy cancels only the latest one.
     */
    private var animator: ValueAnimator? = null

    private var optionDialog: WBOptionDialog? = null

    private var presenter: RelicDetailContract.Presenter? = null

    private var adapter: RelicDetailAdapter<NodeBo<String, Any>>? = null

    /**
     * Inflates against the recycler's parent without attaching, so layout params resolve while the
     * adapter owns the view. Taps on the item image go to the presenter.
     */
    private fun createCoverHeader(): View? {
        coverHeader = layoutInflater.inflate(R.layout.recycler_item_relic_detail_cover_header, recycler.parent as ViewGroup, false)
        ivCover = coverHeader?.findViewById(R.id.ivCover)
        ivItem = coverHeader?.findViewById(R.id.ivItem)
        ivVideo = coverHeader?.findViewById(R.id.ivVideo)
        tvTitle = coverHeader?.findViewById(R.id.tvTitle)
        ivItem?.setOnClickListener {
            presenter?.onItemClick()
        }
        tvSummary = coverHeader?.findViewById(R.id.tvSummary)
        return coverHeader
    }

    private fun createContentHeader(contentBo: GoodsContentBo): View {
        val contentView: View = layoutInflater.inflate(R.layout.recycler_item_personal_blog_summary_header, recycler.parent as ViewGroup, false)
        val tvText: TextView = contentView.findViewById(R.id.tvContent)
        tvText.text = contentBo.content
        return contentView
    }

    private fun createImageHeader(contentBo: GoodsContentBo): View {

        val contentView: View = layoutInflater.inflate(R.layout.recycler_item_personal_blog_image_header, recycler.parent as ViewGroup, false)

        val ivImage: ImageView = contentView.findViewById(R.id.ivItem)

        //第一次布局获取图片信息并设置比例布局
        val imageWidth = ImageSizeUtils.getIntBetween(contentBo.content, "size=", "x")
        val imageHeight = ImageSizeUtils.getIntAfter(contentBo.content, "x")

        // The cast requires the image's parent in this layout to be a LinearLayout.
        val params = ivImage.layoutParams as LinearLayout.LayoutParams
        val realWidth = ScreenUtils.getScreenWidth() - params
                .leftMargin - params.rightMargin
        // Height is scaled to the screen width minus margins with integer math. For example, a
        // 750x500 size with realWidth 1050 gives 500*1050/750 = 700. A width of 0 or less leaves
        // the inflated height.
        if (imageWidth > 0) {
            val realHeight = imageHeight * realWidth / imageWidth
            params.height = realHeight
        }

        GlideHelper.getRequestManager(this)
                .loadString(contentBo.content ?: "")
                .apply(ImageOptions.baseOptions())
                .into(ivImage)

        return contentView
    }

    /**
     * Keeps the toggle row, arrow and label so the click listener and animation can reach them
     * later.
     */
    private fun createExpendHeader(): View? {
        val contentView = layoutInflater.inflate(R.layout.recycler_item_relic_details_arrow_header, recycler.parent as ViewGroup, false)
        llExpand = contentView?.findViewById(R.id.llExpand)
        ivExpand = contentView?.findViewById(R.id.ivExpand)
        tvExpand = contentView?.findViewById(R.id.tvExpand)
        return contentView
    }

    /**
     * Stores the tab text and underline for setCatalogIndicator.
     */
    private fun createCatalogHeader(): View? {
        val contentView = layoutInflater.inflate(R.layout.recycler_item_relic_detail_catalog, recycler.parent as ViewGroup, false)
        tvCatalog = contentView?.findViewById(R.id.tvCatalog)
        vLine = contentView?.findViewById(R.id.vLine)
        return contentView
    }

    private fun createSummaryHeader(): View? {
        contentHeader = layoutInflater.inflate(R.layout.recycler_item_relic_detail_summary, recycler.parent as ViewGroup, false)
        tvContent = contentHeader?.findViewById(R.id.tvContent)
        return contentHeader
    }

    private fun getFootView(): View? {
        return layoutInflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
    }

    /**
     * 设置动画，如果返回true表示还没初始化可以返回
     */
    private fun setAnimator(): Boolean {
        if (ivExpand == null) {
            return true
        }
        // Each call builds a fresh 500 ms animator that turns the arrow 180 degrees from its
        // current rotation. It turns forward when expanding and backward otherwise; for example, a
        // collapse starting at 180 ends at 0.
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.duration = 500
        // Captured when the animator is built, so each run starts from wherever the previous one
        // left the arrow.
        var startRotation = ivExpand?.rotation ?: 0f
        animator?.addUpdateListener{
            if (isExpend) {
                ivExpand?.rotation = startRotation + (it.animatedValue as Float)*180f
            }
            else {
                ivExpand?.rotation = startRotation - (it.animatedValue as Float)*180f
            }
        }

        animator?.addListener(object:Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })

        return false
    }

    /**
     * Does nothing until the toggle header has been inflated.
     */
    private fun startAnimator() {
        if (setAnimator()) {
            return
        }
        animator?.start()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_relic_detail
    }

    override fun initPresenter() {
        // The presenter keeps this view until detachView releases it.
        presenter = RelicDetailPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode {
        return BaseActivity.TransitionMode.SHARE
    }

    /**
     * Header order matters: the cover is at index 0, the summary at 1, and the toggle and catalog
     * come last. insertHeaderView and hideRichContent index by this order. setHeaderAndEmpty keeps
     * the headers visible while the empty view shows.
     */
    override fun initialize() {
        val list: MutableList<NodeBo<String, Any>> = mutableListOf()
        adapter = RelicDetailAdapter(list)
        adapter?.addHeaderView(createCoverHeader())
        adapter?.addHeaderView(createSummaryHeader())
        adapter?.addHeaderView(createExpendHeader())
        adapter?.addHeaderView(createCatalogHeader())
        adapter?.addFooterView(getFootView())
        adapter?.setHeaderAndEmpty(true)
        recycler?.layoutManager = GridLayoutManager(this,2)

        recycler?.addItemDecoration(ColorSpacingDecoration(this, R.color.c_f7f7f7,
                14, 4, 14, 11))
        recycler?.adapter = adapter

        adapter?.setEmptyView(R.layout.layout_no_data2, recycler)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun queryDataWhenCreate() {
        // The id defaults to -1 when missing from the bundle; with no bundle at all, null is
        // passed.
        presenter?.loadData(RequestMode.REFRESHING, getBundle()?.getInt("id", -1))
    }

    /**
     * Relies on initialize having stored llExpand and tvCatalog; otherwise these safe calls
     * silently attach nothing.
     */
    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.onRefresh()
            }

            override fun onLoadMore() {
                presenter?.onLoadMore()
            }
        })

        llExpand?.setOnClickListener {
            // Passes the current expanded flag, which is the only toggle state this view hands to
            // the presenter.
            presenter?.onExpandClick(isExpend)
        }

        // Each tap builds a new LoginRequiredClickListener and forwards the click into it, so the
        // collection action runs only through onLoggedInClick.
        titleBar?.setIvRightTwoClickListener { v -> object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                presenter?.onCollectionClick()
            }
        }.onClick(v) }
        titleBar?.setIvRightOneClickListener { presenter?.onRightOneClick() }

        // Tapping the catalog tab reloads in refresh mode with the same id as the first query.
        tvCatalog?.setOnClickListener {
            presenter?.loadData(RequestMode.REFRESHING, getBundle()?.getInt("id", -1))
        }
    }

    override fun showInfo(customArtworkBo: CustomArtworkBo?, goodsContentBoList: ArrayList<GoodsContentBo>?) {

        var imageBo: ImageBo? = null
        // Malformed or null cover JSON is caught and logged. imageBo then stays null, and an empty
        // string is loaded into the cover.
        try {
            imageBo = JsonUtils3.getInstance().fromJson(customArtworkBo?.coverUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ivCover?.run {
            GlideHelper.getRequestManager(this@RelicDetailActivity)
                .loadString(imageBo?.o ?: "")
                .apply(ImageOptions.baseOptions())
                .into(ivCover!!)
        }
        tvTitle?.text = customArtworkBo?.title
        tvSummary?.text = customArtworkBo?.summary

        // The video and item icons are hidden on every call.
        ivVideo?.visibility = View.GONE
        ivItem?.visibility = View.GONE

        // Only the first type 1 item fills the summary text.
        if (goodsContentBoList != null) {
            for (it in goodsContentBoList) {
                if (it.type == 1) {
                    tvContent?.text = it.content
                    break
                }
            }
        }

        // Ends by expanding, so the detail opens showing per-item content headers.
        showRichContent(goodsContentBoList)
    }

    override fun showRichContent(contentList: ArrayList<GoodsContentBo>?) {
        tvExpand?.text = "收起"
        // The label is set even for a null or empty list, but the headers and isExpend are then
        // left unchanged.
        if (contentList.isNullOrEmpty()) {
            return
        }
        isExpend = true
        startAnimator()
        adapter?.run {
            // With the summary removed, the stack is cover, toggle, catalog. Each insert lands
            // before the last two, so with 3 children the first item goes at 1 and the next at 2,
            // keeping list order. Types other than 1 and 2 are dropped, since insertHeaderView
            // ignores null.
            removeHeaderView(contentHeader)
        }
        contentList.forEach {
            when (it.type) {
                1 -> {
                    insertHeaderView(createContentHeader(it))
                }
                2 -> {
                    insertHeaderView(createImageHeader(it))
                }
                else -> {
                    insertHeaderView(null)
                }
            }
        }
    }

    override fun hideRichContent() {
        tvExpand?.text = "展开"
        val childCount = adapter?.headerLayout?.childCount ?: 0
        // Three children means only the cover, toggle and catalog remain, so there is nothing to
        // remove.
        if (childCount <= 3) {
            return
        }
        isExpend = false
        startAnimator()
        adapter?.headerLayout?.run {
            // Removes everything between the cover and the last two headers. For example, with 3
            // content headers childCount is 6, so 3 views go from index 1; the summary is then
            // reinserted at index 1.
            removeViews(1, childCount - 3)
        }
        insertHeaderView(contentHeader)
    }

    override fun setCatalogIndicator(currentPos: Int) {
        // Position 0 darkens the tab text and moves the underline 35dp left of screen center. Any
        // other position greys the text and moves the underline 11dp right of center.
        if (currentPos == 0) {
            tvCatalog?.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
            vLine?.translationX = (ScreenUtils.getScreenWidth() / 2f - ConvertUtils.dp2px(35f))
        }
        else {
            tvCatalog?.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            vLine?.translationX = (ScreenUtils.getScreenWidth() / 2f + ConvertUtils.dp2px(11f) )
        }
    }

    /**
     * A null list leaves the current rows as they are; setNewData replaces the rows, and addData
     * appends them.
     */
    override fun setData(data: List<NodeBo<String, Any>>?) {
        if (data != null) {
            adapter?.setNewData(data)
        }
    }

    override fun addData(data: List<NodeBo<String, Any>>?) {
        if (data != null) {
            adapter?.addData(data)
        }
    }

    override fun canLoadMore(can: Boolean) {
        refreshLayout?.setCanPullUp(can)
    }

    override fun refreshFinish() {
        refreshLayout?.finishRefresh()
    }

    /**
     * Ends the same way refreshFinish does, through finishRefresh.
     */
    override fun loadFinish() {
        refreshLayout?.finishRefresh()
    }

    /**
     * Switches the second right icon to the red favorite image.
     */
    override fun setCollection() {
        (titleBar?.ivRightTwo as ImageView).setImageResource(R.drawable.home_icon_favorite_red)
    }

    /**
     * Switches the second right icon back to the grey favorite image.
     */
    override fun setUnCollection() {
        (titleBar?.ivRightTwo as ImageView).setImageResource(R.drawable.home_icon_favorite_grey)
    }

    /**
     * Builds a new dialog on each call and passes an empty string as the third menu argument.
     */
    override fun showReportDialog(id:Int, sourceType:Int) {
        optionDialog = WBOptionDialog.Builder()
                .setContext(this@RelicDetailActivity)
                .build()
        optionDialog?.showComplaintMenu(id, sourceType, "")
    }

    override fun showNotInServer(hint:String?) {
        // A non-cancelable alert with an empty title, showing only the hint and a confirm button.
        DialogBuilder.AlertDialogBuilder()
                .setContext(this)
                .setTitle("")
                .setContent(hint)
                .setConfirmText("知道了")
                .setCancelable(false)
                .build()
                .show()
    }



    /**
     * Inserts at childCount - 2, so the new view sits just above the toggle and catalog. A null
     * view, or a layout with 1 or fewer children, is ignored.
     */
    private fun insertHeaderView(headerView: View?) {
        if (headerView == null) {
            return
        }
        var index = adapter?.headerLayout?.childCount ?: 0
        if (index <= 1) {
            return
        }
        adapter?.addHeaderView(headerView, index-2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the last animator so its update listener stops rotating the arrow after the
        // screen is destroyed.
        animator?.cancel()
    }

    override fun detachView() {
        // Releases this view from the presenter attached in initPresenter.
        presenter?.detachView()
    }
}
