/*
 * Shows the detail page of a special: a stack of header views (cover, title and summary, expand
 * row) above a two-column grid of goods, with pull-to-refresh and pull-up paging driven by the
 * presenter. On creation the presenter is asked for the detail and the first goods page, and it
 * answers through the view callbacks such as showDetail, setData and addData. Tapping the expand
 * row hands the current isExpend flag to the presenter. showRichContent and hideRichContent then
 * add or remove content views just before the expand row and rotate its arrow. The title bar turns
 * white once the list scrolls past its first item.
 */
package com.mirovik.qihang.wenbo.brand.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.brand.contract.SpecialDetailContract
import com.mirovik.qihang.wenbo.brand.presenter.SpecialDetailPresenter
import com.mirovik.qihang.wenbo.goods.adapter.GoodsListAdapter
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import com.mirovik.qihang.wenbo.widget.divider.ColorSpacingDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_special_detail.*

class SpecialDetailActivity : BaseAppCompatActivity(), SpecialDetailContract.View {
    private var mPresenter: SpecialDetailContract.Presenter? = null
    private var mAdapter: GoodsListAdapter<NodeBo<String, Any>>? = null
    private var mCoverHeader: View? = null
    private var mContentHeader: View? = null

    private var ivItem: ImageView? = null
    private var ivBackGround: ImageView? = null
    private var ivExpand: ImageView? = null
    private var rlExpand: RelativeLayout? = null
    private var tvTitle: TextView? = null
    private var tvItem: TextView? = null
    private var tvContent: TextView? = null
    // True while rich content views are inserted in the header. It is read by the click handler
    // and by every animation frame.
    private var isExpend: Boolean = false
    // Replaced on each toggle by setAnimator and cancelled in onDestroy.
    private var mAnimator: ValueAnimator? = null

    override fun getLayoutID(): Int = R.layout.activity_special_detail

    override fun initPresenter() {
        mPresenter = SpecialDetailPresenter(this, this).apply { attachView(this@SpecialDetailActivity) }
    }

    // Headers must be added in this order. Cover is index 0, content is 1 and the expand row is
    // last; insertHeaderView and hideRichContent depend on these positions.
    override fun initialize() {
        mAdapter = GoodsListAdapter(arrayListOf()).apply {
            addHeaderView(createCoverHeader())
            addHeaderView(createContentHeader())
            addHeaderView(createExpendHeader())
            setHeaderAndEmpty(true)
            setEmptyView(R.layout.layout_no_data, recycler)
        }
        recycler?.layoutManager = GridLayoutManager(this, 2)
        recycler?.addItemDecoration(ColorSpacingDecoration(this, R.color.c_ffffff,
                14, 5, 4,
                14, 5))
        recycler?.adapter = mAdapter
        mAdapter?.addFooterView(getFootView())
    }

    private fun createCoverHeader(): View? {
        mCoverHeader = layoutInflater.inflate(R.layout.recycler_item_special_details_cover_header, recycler.parent as ViewGroup, false)
        ivItem = mCoverHeader?.findViewById<ImageView>(R.id.ivItem)
        ivBackGround = mCoverHeader?.findViewById<ImageView>(R.id.ivBackGround)

        return mCoverHeader
    }

    private fun createContentHeader(): View? {
        mContentHeader = layoutInflater.inflate(R.layout.recycler_item_special_details_content_header, recycler.parent as ViewGroup, false).apply {
            tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvContent = findViewById<TextView>(R.id.tvContent)
        }
        return mContentHeader
    }

    // tvItem is the expand row's label, which the rich content callbacks switch between the expand
    // and collapse texts.
    private fun createExpendHeader(): View? {
        val headerExpend = layoutInflater.inflate(R.layout.recycler_item_special_details_arrow, recycler.parent as ViewGroup, false).apply {
            rlExpand = findViewById(R.id.rlExpand)
            ivExpand = findViewById(R.id.ivExpand)
            tvItem = findViewById(com.lfflowlayout.lib.R.id.tvItem)
        }
        return headerExpend
    }

    /**
     * 构建图片内容布局
     */
    private fun createImageContent(bo: GoodsContentBo): View {
        val view = layoutInflater.inflate(R.layout.recycler_item_special_details_image_content, recycler.parent as ViewGroup, false)
        val ivItem = view.findViewById<ImageView>(R.id.ivItem)
        GlideHelper.getRequestManager(this).loadString(bo.content ?: "").apply(ImageOptions.baseOptions()).into(ivItem)
        return view
    }

    /**
     * 构建文字内容布局
     */
    private fun createSummaryContent(bo: GoodsContentBo): View {
        val view = layoutInflater.inflate(R.layout.recycler_item_special_details_summary_content, recycler.parent as ViewGroup, false)
        val tvItem = view.findViewById<TextView>(R.id.tvContent)
        tvItem.text = bo.content
        return view
    }

    private fun getFootView(): View =
            layoutInflater.inflate(R.layout.layout_footer, recycler.parent as ViewGroup, false)

    override fun queryDataWhenCreate() {
        // Both requests use the same "id" extra. The goods list starts in REFRESHING mode so the
        // first page replaces the adapter data.
        mPresenter?.queryData(getBundle()?.getString("id"))
        mPresenter?.queryGoodList(RequestMode.REFRESHING, getBundle()?.getString("id") ?: null)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(mPresenter)
        rlExpand?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current flag is passed rather than the wanted state: true means content is
                // shown and the tap should collapse it.
                mPresenter?.ivExpandClick(isExpend)
            }
        })
        titleBar?.setIvRightOneClickListener(object : GNavigationBar.RightOneImageClickListener {
            override fun onRightOneImageClick(v: View?) {
                // The share builder comes from the presenter at click time. If v is null the click
                // does nothing.
                object : ActionClickListener() {
                    override fun getClickInfo(): ShareDialog.ShareBuilder? {
                        return mPresenter?.onShareClick()
                    }

                }.onClick(v ?: return)
            }
        })
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // GridLayoutManager is a LinearLayoutManager, so this check passes for the grid
                // set in initialize.
                if (layoutManager is LinearLayoutManager) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // Position 0 is the first adapter item, so any larger value means it has
                    // scrolled off the top and the bar gets an opaque white background.
                    if (position > 0) {
                        titleBar.setBackgroundColor(ContextCompat.getColor(this@SpecialDetailActivity, R.color.c_ffffff))
                    } else {
                        titleBar.setBackgroundColor(ContextCompat.getColor(this@SpecialDetailActivity, R.color.color_transparent))
                    }
                }
            }
        })
    }

    // Returns true when there is no arrow to rotate, which tells startAnimator to skip. Otherwise
    // it builds a new 500 ms animator and returns false.
    private fun setAnimator(): Boolean {
        if (ivExpand == null) {
            return true
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
        }
        // The start rotation is captured once, so each run turns a further 180 degrees from where
        // the arrow stands. For example, 0 goes to 180 on expand and 180 goes back to 0 on
        // collapse.
        val angle = ivExpand?.rotation ?: 0f
        mAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // isExpend is read on every frame, not captured, so changing it mid-animation
                // reverses the direction from the captured angle.
                if (isExpend) {
                    ivExpand?.apply {
                        rotation = angle + (animation.animatedValue as Float) * 180f
                    }
                } else {
                    ivExpand?.apply {
                        rotation = angle - (animation.animatedValue as Float) * 180f
                    }
                }
            }

        })
        mAnimator?.addListener(object : Animator.AnimatorListener {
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

    private fun startAnimator() {
        if (setAnimator()) {
            return
        }
        mAnimator?.start()
    }

    override fun showDetail(bo: SpecialBo?) {
        // iconUrl holds JSON for an ImageBo. Its m field is the small item image, and a parse
        // failure leaves imageBo null.
        var imageBo: ImageBo? = try {
            GsonUtils.getInstance().fromJson(bo?.iconUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        ivItem?.let {
            // An empty or missing m hides the image view instead of loading an empty URL.
            if ((imageBo?.m ?: "").isNotEmpty()) {
                ivItem?.visibility = View.VISIBLE
                GlideHelper.getRequestManager(this@SpecialDetailActivity)
                        .loadString(imageBo?.m ?: "")
                        .placeholder(ImageOptions.loadHolder(this@SpecialDetailActivity))
                        .apply(ImageOptions.baseOptions())
                        .into(ivItem ?: throw  NullPointerException())
            } else {
                ivItem?.visibility = View.GONE
            }
        }

        // on a parse failure the previously parsed image is kept
        try {
            imageBo = GsonUtils.getInstance().fromJson(bo?.coverUrl, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The background uses the o field of the cover image.
        ivBackGround?.let {
            GlideHelper.getRequestManager(this@SpecialDetailActivity)
                    .loadString(imageBo?.o ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(ivBackGround ?: throw NullPointerException())
        }
        tvTitle?.text = bo?.title
        tvContent?.text = bo?.summary ?: null
        // The adapter is given the whole bo as well, for use by its own items.
        mAdapter?.setSpecialBo(bo)
    }

    override fun showRichContent(richContentList: ArrayList<GoodsContentBo>?) {
        // A null or empty list returns early, leaving the expanded state and label untouched.
        richContentList?.let {
            if (it.isEmpty()) {
                return
            }
        } ?: return
        isExpend = true
        // The short summary is hidden while the full rich content is shown.
        tvContent?.visibility = View.GONE
        tvItem?.text = "收起"
        richContentList
                .map {
                    // Type 2 entries become image views and type 1 become text views. Any other
                    // type maps to null, which insertHeaderView ignores.
                    when (it.type) {
                        2 -> createImageContent(it)
                        1 -> createSummaryContent(it)
                        else -> null
                    }
                }
                .forEach {
                    // Each view goes just before the expand row, so the list order is kept. With 3
                    // headers the first goes to index 2, the next to index 3, and so on.
                    insertHeaderView(it)
                }
        startAnimator()
    }

    override fun hideRichContent() {
        // Only the three fixed headers means nothing is expanded, so the state and arrow stay as
        // they are.
        val count = mAdapter?.headerLayout?.childCount ?: 0
        if (count <= 3) {
            return
        }
        isExpend = false
        // Removes everything between the content header and the expand row. For example, with 6
        // children it removes indices 2 to 4, leaving cover, content and expand.
        mAdapter?.headerLayout?.removeViews(2, count - 3)
        tvContent?.visibility = View.VISIBLE
        tvItem?.text = "展开"
        startAnimator()
    }

    override fun setData(list: List<NodeBo<String, Any>>?) {
        // A null list is ignored and keeps the current data. A non-null list replaces it.
        list?.let { mAdapter?.setNewData(it) }
    }

    override fun addData(list: List<NodeBo<String, Any>>?) {
        // Appends a loaded page after the existing items. Null is ignored.
        list?.let { mAdapter?.addData(it) }
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun canLoadMore(canLoad: Boolean) {
        // Enables or disables pull-up loading of the next page.
        refreshLayout?.setCanPullUp(canLoad)
    }

    override fun refreshFinish() {
        // Refresh and load-more both end through the same finish call on the refresh layout.
        refreshLayout?.finish()
    }

    override fun loadFinish() {
        refreshLayout?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running rotation so its update listener no longer touches the arrow after the
        // activity is destroyed.
        mAnimator?.cancel()
    }

    // A null view or a header layout with no children adds nothing. Otherwise the view is inserted
    // at index count - 1, which pushes the expand row down by one.
    private fun insertHeaderView(view: View?) {
        view?.let {
            val count = mAdapter?.headerLayout?.childCount ?: 0
            if (count <= 0) {
                return
            }
            mAdapter?.addHeaderView(it, count - 1)
        }
    }
}
