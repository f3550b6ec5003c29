/*
 * Shows one brand's details as a two-column goods grid with a stack of header views above it and a
 * footer below. The presenter drives the screen: it is created and attached in initPresenter,
 * receives clicks from setEventAfterInit and the first queries from queryDataWhenCreate, and
 * reports back through view methods such as showBrand, setData, addData and setCatalogIndicator.
 * The expand row swaps the single summary header for a run of text and image headers placed just
 * above the expand and catalog headers, then rotates the arrow. The header widget fields are
 * filled only by the create methods called from initialize, and every listener uses safe calls, so
 * a listener attaches only if initialize has already run.
 */
package com.mirovik.qihang.wenbo.brand.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.brand.contract.BrandDetailsContract
import com.mirovik.qihang.wenbo.brand.presenter.BrandDetailsPresenter
import com.mirovik.qihang.wenbo.goods.adapter.GoodsListAdapter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.GNAlertDialog
import com.mirovik.qihang.wenbo.widget.divider.ColorSpacingDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.mirovik.qihang.wenbo.util.JsonUtils3
import kotlinx.android.synthetic.main.activity_brand_details.*
import java.util.ArrayList

class BrandDetailsActivity : BaseAppCompatActivity(), BrandDetailsContract.View {

    private var presenter: BrandDetailsContract.Presenter? = null
    /**
     * Grid items come from the presenter, while the cover, summary, expand and catalog views sit
     * in the adapter's header layout in that order.
     */
    private var adapter: GoodsListAdapter<NodeBo<String, Any>>? = null
    private var coverHeader: View? = null
    /**
     * The summary header is kept here so that hideRichContent can put back the same view that
     * showRichContent removed.
     */
    private var contentHeader: View? = null
    //商标图片
    private var ivItem: ImageView? = null
    //展开图片
    private var ivExpand: ImageView? = null
    //展开布局
    private var llExpand: LinearLayout? = null
    //商标名称
    private var tvTitle: TextView? = null
    //商标描述
    private var tvContent: TextView? = null
    //选品目录
    private var tvCatalog: TextView? = null
    //筹集目录
    private var tvCatalog2: TextView? = null
    //目录指示线
    private var vLine: View? = null

    /**
     * This is true while rich content headers are shown. It is sent to the presenter on each click
     * and is read on every animation frame to choose the rotation direction.
     */
    private var isExpend = false
    /**
     * A new animator is built on every start, and only the latest one is cancelled in onDestroy.
     */
    private var animator: ValueAnimator? = null

    override fun initPresenter() {
        presenter = BrandDetailsPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(presenter)
        // Only the current state goes to the presenter. The screen changes only when the presenter
        // calls showRichContent or hideRichContent.
        llExpand?.setOnClickListener {
            presenter?.ivExpandClick(isExpend)
        }
        titleBar?.setIvRightTwoClickListener(object : GNavigationBar.RightTwoImageClickListener {
            override fun onRightTwoImageClick(view: View?) {
                // The favourite needs a signed-in user.
                object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(view: View?) {
                        presenter?.favoriteBrand()
                    }
                }.onClick(view)
            }
        })

        titleBar?.setIvRightOneClickListener(object : GNavigationBar.RightOneImageClickListener {
            override fun onRightOneImageClick(view: View?) {
                // The dialog content is asked for through the presenter's share builder. A null
                // view returns before onClick is reached.
                object : ActionClickListener() {
                    override fun getClickInfo(): ShareDialog.ShareBuilder? {
                        return presenter?.share()
                    }
                }.onClick(view ?: return)
            }
        })

        // Both catalog tabs reload from the first page with the brand id from the bundle. If the
        // key is absent the id is -1, and if there is no bundle it is null.
        tvCatalog?.setOnClickListener {
            presenter?.queryGoodList(mode = RequestMode.REFRESHING,
                    brandId = bundle?.getInt("id", -1))
        }
        tvCatalog2?.setOnClickListener {
            presenter?.queryCrowdFundingList(mode = RequestMode.REFRESHING,
                    brandId = bundle?.getInt("id", -1))
        }

        ivService?.setOnClickListener {
            presenter?.onServiceClick()
        }
    }

    override fun initialize() {
        val list: ArrayList<NodeBo<String, Any>> = ArrayList()
        adapter = GoodsListAdapter(list)
        // The order of the headers matters: insertHeaderView and hideRichContent count from the
        // end and treat the last two headers as expand and catalog.
        adapter?.addHeaderView(createCoverHeader())
        adapter?.addHeaderView(createSummaryHeader())
        adapter?.addHeaderView(createExpendHeader())
        adapter?.addHeaderView(createCatalogHeader())
        adapter?.addFooterView(getFootView())
        // With this set, the headers stay visible above the no-data layout when the list is empty.
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data, recycler)
        recycler?.layoutManager = GridLayoutManager(this, 2)
        recycler?.addItemDecoration(ColorSpacingDecoration(this, R.color.c_ffffff, 14, 4, 14, 11))
        recycler?.adapter = adapter
    }

    /**
     * The brand information and the first page of goods are requested separately, one after the
     * other.
     */
    override fun queryDataWhenCreate() {
        presenter?.queryData(brandId = bundle?.getInt("id", -1))
        presenter?.queryGoodList(mode = RequestMode.REFRESHING,
                brandId = bundle?.getInt("id", -1))
    }

    /**
     * logoUrl holds JSON that is parsed into an ImageBo. If parsing fails, the error is printed
     * and an empty string is loaded, so only the placeholder shows.
     */
    override fun showBrand(brand: BrandBo?) {
        val cardInfo: ImageBo? = try {
            JsonUtils3.getInstance().fromJson(brand?.logoUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (ivItem != null)
            GlideHelper.getRequestManager(this)
                    .load(cardInfo?.m ?: "")
                    .placeholder(ImageOptions.loadHolder(this))
                    .apply(ImageOptions.baseOptions())
                    .dontAnimate()
                    .into(ivItem!!)
        tvTitle?.text = brand?.merchantName
        // tvContent belongs to the summary header at this point, because createSummaryHeader
        // overwrote the reference that createCoverHeader had set.
        tvContent?.text = brand?.summary
    }

    /**
     * A null or empty list returns early and leaves the summary header and isExpend unchanged. For
     * each item, type 1 becomes a text header and type 2 becomes an image header; any other type
     * is skipped.
     */
    override fun showRichContent(contentList: ArrayList<GoodsContentBo>?) {
        if (contentList == null || contentList.isEmpty()) return
        isExpend = true
        adapter?.removeHeaderView(contentHeader)
        contentList.forEach {
            when (it.type) {
                1 -> {
                    // Each insert goes just above expand, so items keep their list order. For
                    // example, with cover, expand and catalog left (count 3), the first item goes
                    // at index 1. The next goes at index 2 (count 4 minus 2), after the first.
                    insertHeaderView(createContentHeader(it))
                }
                2 -> {
                    insertHeaderView(createImageHeader(it))
                }
            }
        }
        startAnimator()
    }

    /**
     * The dialog cannot be dismissed by cancelling; it closes only through its single confirm
     * button.
     */
    override fun showNotInServer(msg: String?) {
        GNAlertDialog.Builder()
                .setContext(this)
                .setTitle("")
                .setMessage(msg)
                .setPositiveText("知道了")
                .setCancelable(false)
                .build().show()
    }

    /**
     * Indicator 0 highlights the first tab and any other value highlights the second. The line is
     * offset from the screen centre. For example, on a 1080 px wide screen at density 3, it sits
     * at 540 − 105 = 435 px for the first tab or 540 + 33 = 573 px for the second.
     */
    override fun setCatalogIndicator(indicator: Int) {
        if (indicator == 0) {
            tvCatalog?.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
            tvCatalog2?.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            vLine?.translationX = ScreenUtils.getScreenWidth().toFloat() / 2.toFloat() - ConvertUtils.dp2px(35f)
        } else {
            tvCatalog?.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            tvCatalog2?.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
            vLine?.translationX = ScreenUtils.getScreenWidth().toFloat() / 2.toFloat() + ConvertUtils.dp2px(11f)
        }
    }

    /**
     * setData replaces the items while addData appends to them. A null list leaves the grid as it
     * is in both cases.
     */
    override fun setData(list: List<NodeBo<String, Any>>?) {
        if (list == null) return
        adapter?.setNewData(list)
    }

    /**
     * The cast assumes the title bar's second right view exists and is an ImageView; setCollection
     * relies on the same assumption.
     */
    override fun setUnCollection() {
        (titleBar?.ivRightTwo as ImageView).setImageResource(R.drawable.home_icon_favorite_grey)
    }

    /**
     * refreshFinish and loadFinish both end whichever refresh or load-more is running.
     */
    override fun refreshFinish() {
        refreshLayout?.stopRefreshAndLoad()
    }

    override fun addData(list: List<NodeBo<String, Any>>?) {
        if (list == null) return
        adapter?.addData(list)
    }

    override fun setCollection() {
        (titleBar?.ivRightTwo as ImageView).setImageResource(R.drawable.home_icon_favorite_red)
    }

    override fun loadFinish() {
        refreshLayout?.stopRefreshAndLoad()
    }

    override fun hideRichContent() {
        // The count is read before the state check. When the screen is expanded it equals 1 cover
        // + n rich headers + expand + catalog.
        val headerCount = adapter?.headerLayout?.childCount ?: 0
        // When not expanded this returns without touching the headers or isExpend.
        if (!isExpend) return
        isExpend = false
        //移除封面之后、展开和目录头部之前的内容头部
        adapter?.headerLayout?.removeViews(1, headerCount - 3)
        insertHeaderView(contentHeader)
        startAnimator()
    }

    override fun getLayoutID(): Int = R.layout.activity_brand_details


    /**
     * This turns pull-up loading on or off, based on what the presenter reports about further
     * pages.
     */
    override fun canLoadMore(canLoadMore: Boolean) {
        refreshLayout?.setCanPullUp(canLoadMore)
    }

    private fun getFootView(): View? {
        // The parent is passed only so that layout params are resolved; with false the view is not
        // attached to it.
        return layoutInflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)
    }

    private fun createCatalogHeader(): View? {
        // The tab and indicator references are kept for the click listeners and for
        // setCatalogIndicator.
        val header = layoutInflater.inflate(R.layout.recycler_item_brand_details_catalog, recycler.parent as ViewGroup, false)
        tvCatalog = header?.findViewById(R.id.tvCatalog)
        tvCatalog2 = header?.findViewById(R.id.tvCatalog2)
        vLine = header?.findViewById(R.id.v_line)
        return header
    }

    private fun createCoverHeader(): View? {
        coverHeader = layoutInflater.inflate(R.layout.recycler_item_brand_details_cover_header, recycler.parent as ViewGroup, false)
        ivItem = coverHeader?.findViewById(R.id.ivItem)
        tvTitle = coverHeader?.findViewById(R.id.tv_title)
        tvContent = coverHeader?.findViewById(R.id.tvContent)
        return coverHeader
    }

    private fun createSummaryHeader(): View? {
        contentHeader = layoutInflater.inflate(R.layout.recycler_item_brand_details_summary_header, recycler.parent as ViewGroup, false)
        tvContent = contentHeader?.findViewById(R.id.tvContent)
        return contentHeader
    }

    private fun createExpendHeader(): View? {
        val header = layoutInflater.inflate(R.layout.recycler_item_brand_details_arrow_header, recycler.parent as ViewGroup, false)
        llExpand = header?.findViewById(R.id.llExpand)
        ivExpand = header?.findViewById(R.id.ivExpand)
        return header
    }

    /**
     * Each rich text item gets a fresh copy of the summary layout, whose local tvContent does not
     * replace the field.
     */
    private fun createContentHeader(contentBo: GoodsContentBo): View {
        val header = layoutInflater.inflate(R.layout.recycler_item_brand_details_summary_header, recycler.parent as ViewGroup, false)
        val tvContent: TextView = header.findViewById(R.id.tvContent)
        tvContent.text = contentBo.content
        return header
    }

    /**
     * A null content string loads an empty string.
     */
    private fun createImageHeader(contentBo: GoodsContentBo): View {
        val header = layoutInflater.inflate(R.layout.recycler_item_brand_details_image_header, recycler.parent as ViewGroup, false)
        val iv: ImageView = header.findViewById(R.id.ivItem)
        GlideHelper.getRequestManager(this)
                .load(contentBo.content ?: "")
                .apply(ImageOptions.baseOptions())
                .into(iv)
        return header
    }

    //插入到展开和目录头部之前
    private fun insertHeaderView(view: View?) {
        if (view != null) {
            val headerCount = adapter?.headerLayout?.childCount ?: 0
            if (headerCount >= 1) {
                // Index count − 2 places the view directly above the expand and catalog headers.
                adapter?.addHeaderView(view, headerCount - 2)
            }
        }
    }

    /**
     * Returns true when there is no arrow view, which makes startAnimator skip. The start angle is
     * captured once. Over 500 ms the arrow then turns 180° forward when expanding or backward when
     * collapsing, so 0° becomes 180° and then returns to 0°.
     */
    private fun setAnimator(): Boolean {
        if (ivExpand == null) return true
        animator = ValueAnimator.ofFloat(0F, 1F)
        animator?.duration = 500L
        val retatio = ivExpand?.rotation ?: 0F
        animator?.addUpdateListener { animation ->
            if (isExpend) {
                ivExpand?.rotation = retatio + (animation.animatedValue as Float) * 180F
            } else {
                ivExpand?.rotation = retatio - (animation.animatedValue as Float) * 180F
            }
        }
        animator?.addListener(EmptyAnimatorListener())
        return false
    }

    private fun startAnimator() {
        if (setAnimator()) return
        animator?.start()
    }

    /**
     * Cancelling stops the update listener from touching ivExpand after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    /**
     * The presenter is detached so that it stops calling back into this view.
     */
    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * All four animator callbacks are no-ops, so adding it to the animator changes nothing.
     */
    class EmptyAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }
    }

}
