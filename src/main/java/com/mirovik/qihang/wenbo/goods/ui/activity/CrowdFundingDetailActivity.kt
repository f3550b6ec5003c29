/*
 * Shows one crowdfunding project: a banner of its media with a page counter, a list filled with
 * node lists, and a bottom bar whose favorite, buy and status views depend on the order status.
 * initPresenter creates and attaches the presenter. initialize then builds the badge, the goods
 * pick dialog and an empty adapter, and queryDataWhenCreate asks the presenter for the detail and
 * the contents by the bundle "id". The presenter answers through the View methods here, which
 * write into the shared adapter, pickDialog and badge fields. Every use of those fields is a safe
 * call, so a callback that arrives before they are set does nothing.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import android.text.SpannableStringBuilder
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.goods.adapter.CrowdFundingDetailAdapter
import com.mirovik.qihang.wenbo.goods.adapter.MediaViewHolder
import com.mirovik.qihang.wenbo.goods.contract.CrowdFundingDetailContract
import com.mirovik.qihang.wenbo.goods.presenter.CrowdFundingDetailPresenter
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsPickDialogFragment
import com.mirovik.qihang.wenbo.listener.ActionClickListener
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderStatus
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingStatus
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import q.rorbin.badgeview.Badge

class CrowdFundingDetailActivity : BaseAppCompatActivity(), CrowdFundingDetailContract.View {

    /**
     * Set in initPresenter. Every query and click goes through this reference, so until it is set
     * those calls are no-ops.
     */
    private var presenter: CrowdFundingDetailContract.Presenter? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_crowd_funding_detail
    }

    /**
     * Holds every row of the recycler list. It starts empty and only the presenter callbacks below
     * fill it.
     */
    private var adapter: CrowdFundingDetailAdapter<NodeBo<String, Any>>? = null
    /**
     * Built once in initialize and reused by each showGoodsPick. detachView sets it to null, so
     * later setup or show calls are skipped.
     */
    private var pickDialog: GoodsPickDialogFragment? = null

    /**
     * Drawn on the ivService image; showMessagePointVisible sets its number or hides it.
     */
    private var badge: Badge? = null

    override fun initPresenter() {
        presenter = CrowdFundingDetailPresenter(this, this)
        presenter?.attachView(this)
    }

    /**
     * Attaches the adapter to the recycler with layout_no_data as its empty view, so that view
     * stands in for the list until data arrives. initBadge runs first and needs ivService to be in
     * the layout.
     */
    override fun initialize() {
        initBadge()
        pickDialog = GoodsPickDialogFragment()
        val data: ArrayList<NodeBo<String, Any>> = ArrayList()
        adapter = CrowdFundingDetailAdapter(
            data
        )
        adapter?.setHeaderAndEmpty(true)
        adapter?.setEmptyView(R.layout.layout_no_data, findViewById<RecyclerView>(R.id.recycler))
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initBadge() {
        badge = BadgeHelper.getInstance().createBadge(findViewById(R.id.ivService))
    }

    override fun queryDataWhenCreate() {
        // Both queries read the same "id". If the bundle or the key is missing, null is passed to
        // the presenter.
        presenter?.queryDetail(getBundle()?.getString("id"))
        presenter?.queryContents(getBundle()?.getString("id"))
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {
        // The only appear/disappear hook that does any work; viewWillAppear is empty.
        presenter?.onViewDisappear()
    }

    override fun setEventAfterInit() {
        findViewById<TextView>(R.id.tvBuy)?.setOnClickListener {
            presenter?.onBuyClick()
        }
        // Favorite goes through LoginRequiredClickListener and reaches the presenter in
        // onLoggedInClick. Buy and service call the presenter directly.
        findViewById<TextView>(R.id.tvFavorite)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.onFavoriteClick()
            }

        })
        findViewById<ImageView>(R.id.ivService)?.setOnClickListener {
            presenter?.onServiceClick()
        }

        // The share builder is asked for when the button is clicked, not when this listener is set
        // up, so it uses whatever the presenter holds at that time.
        findViewById<GNavigationBar>(R.id.titleBar)?.ivRightTwo?.setOnClickListener(object : ActionClickListener() {
            override fun getClickInfo(): ShareDialog.ShareBuilder? {
                return presenter?.getShareInfo()
            }
        })
        findViewById<GBanner>(R.id.convenientBanner)?.setOnItemClickListener(object : BannerItemClickListener {
            override fun onItemClick(position: Int) {
                presenter?.onBannerClick(position)
            }
        })
    }

    /**
     * Records the nodes as the content section and also appends them as rows. A null list is
     * ignored, as in the methods below.
     */
    override fun addContent(nodes: ArrayList<NodeBo<String, Any>>?) {
        if (nodes != null) {
            adapter?.setContentData(nodes)
            adapter?.addData(nodes)
        }
    }

    /**
     * Replaces all rows with the given list.
     */
    override fun showData(nodes: ArrayList<NodeBo<String, Any>>?) {
        if (nodes != null) {
            adapter?.setNewData(nodes)
        }
    }

    /**
     * Unlike addHeader and addContent, this only records footer data and appends no rows.
     */
    override fun addFooter(nodes: ArrayList<NodeBo<String, Any>>?) {
        if (nodes != null) {
            adapter?.setFooterData(nodes)
        }
    }

    /**
     * Header nodes are stored as the adapter's progress data and then appended as rows.
     */
    override fun addHeader(nodes: ArrayList<NodeBo<String, Any>>?) {
        if (nodes != null) {
            adapter?.setProgressData(nodes)
            adapter?.addData(nodes)
        }
    }

    /**
     * Appends rows without recording them under any section.
     */
    override fun addProgress(nodes: ArrayList<NodeBo<String, Any>>?) {
        if (nodes != null) {
            adapter?.addData(nodes)
        }
    }

    /**
     * Must run before showGoodsPick so the dialog already has the brand and the project when it
     * opens.
     */
    override fun initPickDialog(detail: CrowdFundingBo?) {
        pickDialog?.setBrandBo(detail?.brand)
        pickDialog?.setCrowFunding(detail)
    }

    override fun showGoodsPick() {
        pickDialog?.show(supportFragmentManager, "crowdFundingPickDialogFragment")
    }

    /**
     * A null info or null mediaList gives an empty banner, and setIndicator then hides the
     * counter.
     */
    override fun showBanner(info: CrowdFundingBo?) {
        val items = info?.mediaList ?: ArrayList()
        val mBannerAdapter = LoopPagerAdapter(BannerAdapterFactory,
            items
        )
        findViewById<GBanner>(R.id.convenientBanner)?.setAdapter(mBannerAdapter)
        findViewById<GBanner>(R.id.convenientBanner)?.bannerPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The indicator is 1-based: with three items, page 0 shows "1/3".
                setIndicator(findViewById<TextView>(R.id.tvIndicator),  position + 1, items.size)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //nothing
            }

        })
        // Goes back to the first page and resets the counter to match, since the listener above
        // fires only on page changes.
        findViewById<GBanner>(R.id.convenientBanner)?.bannerPager?.currentItem = 0
        setIndicator(findViewById<TextView>(R.id.tvIndicator), 1, items.size)
    }

    /**
     * A null detail or an unmatched orderStatus still sets the favorite label to unfollowed but
     * leaves the visibility of the three views unchanged.
     */
    override fun showDetail(crowdFundingDetail: CrowdFundingBo?) {
        if (crowdFundingDetail != null && crowdFundingDetail.isFavorite == 1) {
            this.setCollection()
        } else {
            this.setUnCollection()
        }
        // This test must come before the plain DOING test. Otherwise a DOING + BEFOREHAND project
        // would show tvBuy, when here only tvFavorite is shown.
        if(crowdFundingDetail != null && crowdFundingDetail.orderStatus == CrowdFundingOrderStatus.DOING.value && crowdFundingDetail.status == CrowdFundingStatus.BEFOREHAND.value){
            findViewById<TextView>(R.id.tvStatus)?.visibility = GONE
            findViewById<TextView>(R.id.tvFavorite)?.visibility = VISIBLE
            findViewById<TextView>(R.id.tvBuy)?.visibility = GONE
        }else if(crowdFundingDetail != null && crowdFundingDetail.orderStatus == CrowdFundingOrderStatus.DOING.value){
            findViewById<TextView>(R.id.tvStatus)?.visibility = GONE
            findViewById<TextView>(R.id.tvFavorite)?.visibility = VISIBLE
            findViewById<TextView>(R.id.tvBuy)?.visibility = VISIBLE
        }else if(crowdFundingDetail != null && crowdFundingDetail.orderStatus == CrowdFundingOrderStatus.SUCCESS.value){
            findViewById<TextView>(R.id.tvStatus)?.visibility = VISIBLE
            findViewById<TextView>(R.id.tvFavorite)?.visibility = GONE
            findViewById<TextView>(R.id.tvBuy)?.visibility = GONE
        }else if(crowdFundingDetail != null && crowdFundingDetail.orderStatus == CrowdFundingOrderStatus.FAIL.value){
            findViewById<TextView>(R.id.tvStatus)?.visibility = VISIBLE
            findViewById<TextView>(R.id.tvFavorite)?.visibility = GONE
            findViewById<TextView>(R.id.tvBuy)?.visibility = GONE
        }
    }

    override fun setCollection() {
        findViewById<TextView>(R.id.tvFavorite)?.text = "已关注"
    }

    override fun setUnCollection() {
        findViewById<TextView>(R.id.tvFavorite)?.text = "关注项目"
    }

    /**
     * Drops the dialog reference before detaching, so presenter callbacks that come later cannot
     * reach the dialog.
     */
    override fun detachView() {
        pickDialog = null
        presenter?.detachView()
    }

    /**
     * Zero hides the badge; any other count, negative ones included, is shown as a number.
     */
    override fun showMessagePointVisible(count: Int) {
        if (count == 0) {
            badge?.hide(false)
        } else {
            badge?.setBadgeNumber(count)
        }
    }

    /**
     * The alert has an empty title and only a confirm button, and it is not cancelable.
     */
    override fun showNotInServer(msg: String?) {
        DialogBuilder.AlertDialogBuilder()
            .setContext(this)
            .setTitle("")
            .setContent(msg)
            .setConfirmText("知道了")
            .setCancelable(false)
            .build().show()
    }

    /**
     * For count 0 it hides the view and sets empty text. Otherwise the text reads position/count
     * in one color, with the position at 19sp and "/count" at 13sp; position 2 with count 5 gives
     * "2/5".
     */
    private fun setIndicator(tvIndicator: TextView?, position: Int, count : Int){
        tvIndicator?.text = if (count == 0){
            tvIndicator?.visibility = GONE
            SpannableStringBuilder()
        }else{
            tvIndicator?.visibility = VISIBLE
            SpanUtils()
                .append("$position")
                .setFontSize(19, true)
                .setForegroundColor(ContextCompat.getColor(this, R.color.c_666666))
                .append("/$count")
                .setFontSize(13, true)
                .setForegroundColor(ContextCompat.getColor(this, R.color.c_666666))
                .create()
        }
    }

    /**
     * A stateless factory that makes a new MediaViewHolder each time the banner asks for a holder.
     */
    object BannerAdapterFactory : BannerHolderCreator<MediaViewHolder> {
        override fun createHolder(): MediaViewHolder {
            return MediaViewHolder()
        }
    }
}
