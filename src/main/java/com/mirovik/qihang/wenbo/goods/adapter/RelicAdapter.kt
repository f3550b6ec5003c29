/*
 * Binds two kinds of rows into a RecyclerView: a banner header and artwork content cards. convert
 * hands each item to dispatchConvert, which picks the header or content binder by item type. The
 * header binder builds a looping banner pager, keeps its adapter in a field, and wires page, click
 * and play-button listeners. pauseVideo and retrieve later reach the banner's video holders
 * through that field. The content binder fills text and a cover image, and feeds at most ten
 * products into a two-column grid whose item clicks map back to the full product list.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.BaseLayout
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.FlowLayoutAdapter
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.TwoGridLayout
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The bean is cast when the row is bound, so a bean of the wrong kind makes the row bind nothing
 * instead of throwing.
 */
class RelicAdapter<T : NodeBo<String, Any>>(data: List<T>?) :
    // Banner：NodeBo.bean = List<BannerBo>
    // 内容：NodeBo.bean = CustomArtworkBo
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Only the adapter from the most recent header binding is kept. It stays null until a header
     * is bound with its banner view found, and until then pauseVideo and retrieve do nothing.
     */
    private var bannerAdapter: LoopPagerAdapter<BannerBo>? = null


    init {
        // These ints must match the item types that dispatchConvert switches on.
        addItemType(1005, R.layout.recycler_item_relic_header)
        addItemType(1022, R.layout.recycler_item_relic_content)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        dispatchConvert(holder, item)
    }

    private fun convertHeader(
        e: BaseViewHolder?,
        bo: T
    ) {
        // The cast is unchecked on the element type, so only a bean that is not a List makes the
        // binder return early.
        val banner = bo.bean as? List<BannerBo> ?: return
        val bannerView = e?.getView<GBanner>(R.id.rvShopcartGoods)
        val tvIndex = e?.getView<TextView>(R.id.tvIndex)
        val ivVideoPlay = e?.getView<ImageView>(R.id.imgArtwork)
        val rlPlayVideo = e?.getView<LinearLayout>(R.id.rlPlayVideo)
        if (bannerView != null) {
            // A new looping adapter is built on every bind and replaces the one held in the field.
            val adapter = LoopPagerAdapter(HolderFactory, banner)
            bannerAdapter = adapter
            bannerView.adapter = adapter
        }
        bannerView?.setPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 always hides the play button. Other pages show it, with a time label,
                // only if some banner item is a video; otherwise its visibility is left as it was.
                if (position == 0) {
                    rlPlayVideo?.visibility = View.GONE
                } else if (containVideo(banner)) {
                    e?.setText(R.id.tvTime, getFirstVideoDuration(banner) ?: "00\u201900\u2019\u2019")
                    rlPlayVideo?.visibility = View.VISIBLE
                }
                // The pager position is 0-based while the indicator is 1-based, so position 2 of 5
                // items shows 3/5.
                setIndicator(tvIndex, position + 1, banner.size)
            }
        })
        // Rebinding resets the pager to the first page, and the indicator is set here to 1 of size
        // rather than left to the listener.
        bannerView?.bannerPager?.currentItem = 0
        setIndicator(tvIndex, 1, banner.size)

        bannerView?.setOnItemClickListener(object : BannerItemClickListener {
            override fun onItemClick(position: Int) {
                bannerClick(position, banner)
            }
        })

        rlPlayVideo?.setOnClickListener {
            // Jumps to the last video in the list, since getVideoPageIndex keeps the highest
            // matching index. A result of -1 means there is no video and leaves the page
            // unchanged.
            val targetPage = getVideoPageIndex(banner)
            if (targetPage != -1) {
                bannerView?.bannerPager?.currentItem = targetPage
            }
        }
    }

    private fun convertContent2(holder: BaseViewHolder?, bo: T) {
        val customArtwork = bo.bean as? CustomArtworkBo ?: return
        // coverUrl holds JSON that is parsed into an ImageBo. A null result falls back to an empty
        // ImageBo, so a null m loads an empty string.
        val imageBo = MediaDbo.getInstance().json2Image(customArtwork.coverUrl ?: "")
            ?: ImageBo()
        val imgArtwork: ImageView? = holder?.getView(R.id.imgArtwork)
        imgArtwork?.let {
            GlideHelper.getRetriever(mContext).loadString(imageBo.m ?: "").apply(
                ImageOptions.roundedHolderOptions()
            ).into(it)
        }
        holder?.setText(com.lfflowlayout.lib.R.id.tvItem, customArtwork.title ?: "")
        // Level and type are joined with one space, so when both are null the label is a single
        // space.
        holder?.setText(
            R.id.tvLabel,
            "${customArtwork.level ?: ""} ${customArtwork.type ?: ""}"
        )
        holder?.setText(R.id.tvContent, customArtwork.summary)
        val twoGrid: TwoGridLayout? = holder?.getView(R.id.rvCountryHorizontal)
        // The product grid's visibility is toggled on whether productList has any items; a null
        // list counts as zero.
        if (customArtwork.productList?.size ?: 0 > 0) {
            holder?.setGone(R.id.rvCountryHorizontal, true)
        } else {
            holder?.setGone(R.id.rvCountryHorizontal, false)
        }
        // 最多展示前 10 个商品
        val goodsList = ArrayList<GoodsBo>()
        // Only indices 0 to 9 are copied, in order, so grid position i is also index i in
        // productList, which ItemClickListener relies on.
        customArtwork.productList?.forEachIndexed { index, goodsBo ->
            if (index < 10) {
                goodsList.add(goodsBo)
            }
        }
        val adapter: FlowLayoutAdapter<GoodsBo> =
            object : FlowLayoutAdapter<GoodsBo>(goodsList) {
                override fun getView(
                    parent: LFFlowLayout,
                    view: View,
                    item: GoodsBo,
                    position: Int
                ): View {
                    val flcontainer = view.findViewById<FrameLayout>(R.id.flItem)
                    val imgLogo = view.findViewById<ImageView>(R.id.imgArtwork)
                    val tvTitle = view.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
                    val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
                    // Each tile's title gets a fixed prefix, and the price is formatted with 0
                    // passed to MoneyUtils.formatAmount.
                    tvTitle?.text = "【预约定制】${item.productName}"
                    tvPrice?.text = "¥${MoneyUtils.formatAmount(item.price, 0)}"
                    val imageBo = MediaDbo.getInstance().json2Image(item.coverUrl ?: "")
                        ?: ImageBo()
                    imgLogo?.let {
                        GlideHelper.getRetriever(mContext).loadString(imageBo.m ?: "")
                            .apply(ImageOptions.roundedHolderOptions())
                            .into(it)
                    }
                    // The returned view is the flItem FrameLayout found inside the inflated item
                    // view, not the item view itself.
                    return flcontainer
                }
            }
        // setAdapter is posted to the grid's queue, so it runs after this bind returns rather than
        // during it.
        twoGrid?.post(SetAdapterTask(twoGrid, adapter))
        twoGrid?.setOnItemClickListener(ItemClickListener(customArtwork))
        holder?.setOnClickListener(R.id.btnDetail, OrderClickListener(customArtwork))
    }

    /**
     * Holds the grid and the adapter until the posted run, then hands the adapter to the grid.
     */
    class SetAdapterTask(
        private val layout: TwoGridLayout,
        private val adapter: FlowLayoutAdapter<*>
    ) : Runnable {
        override fun run() {
            layout.setAdapter(adapter)
        }
    }

    class ItemClickListener(private val customArtwork: CustomArtworkBo) : BaseLayout.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int): Boolean {
            // Looks up the product by position in the full productList. A missing product or id
            // opens goods details with id 0, and the click is tracked either way.
            AppRouter.getInstance().openGoodsDetails(customArtwork.productList?.get(position)?.id ?: 0)
            ClickTracker.trackCustomGoodsClick()
            return true
        }
    }

    class OrderClickListener(private val customArtwork: CustomArtworkBo) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Opens the detail for the whole artwork, not for any single product.
            AppRouter.getInstance().openRelicDetail(customArtwork.id)
        }
    }

    fun dispatchConvert(holder: BaseViewHolder?, bo: T) {
        // An item type other than 1022 or 1005 binds nothing.
        when (bo.itemType) {
            1022 -> convertContent2(holder, bo)
            1005 -> convertHeader(holder, bo)
        }
    }

    private fun bannerClick(position: Int, banner: List<BannerBo>?) {
        val size = banner?.size ?: 0

        // The size check keeps an out-of-range position from indexing the list. mediaType 1 plays
        // the video, 0 opens the route, and any other value does nothing.
        if (size > position) {
            val bo = banner?.get(position)
            bo?.let {
                when (it.mediaType) {
                    1 -> startVideo(it)
                    0 -> AppRouter.getInstance().openRouter(it)
                    else -> {
                    }
                }
            }
        }
    }

    private fun startVideo(bo: BannerBo) {
        // If building the VideoBo throws, the error is printed and the player is still opened. The
        // cover and url are null if the constructor itself failed.
        var videoBo: VideoBo? = null
        try {
            videoBo = VideoBo()
            videoBo.setCoverUrl(bo.videoCoverUrl)
            videoBo.setUrl(bo.videoUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppRouter.getInstance().openPlayVideo(videoBo?.coverUrl, videoBo?.url)
    }

    private fun setIndicator(pageTv: TextView?, current: Int, total: Int) {
        // An empty list hides the indicator and clears its text; otherwise it shows current/total,
        // for example 1/4 right after binding.
        pageTv?.text = if (total == 0) {
            pageTv?.visibility = View.GONE
            ""
        } else {
            pageTv?.visibility = View.VISIBLE
            String.format("$current/$total")
        }
    }

    fun pauseVideo() {
        // holders is walked as a map, and only BannerVideoHolder values that have a player are
        // paused; other holders are passed over.
        bannerAdapter?.holders?.forEach {
            if (it.value is BannerVideoHolder) {
                val videoPlayer = (it.value as BannerVideoHolder).videoPlayer
                videoPlayer?.onVideoPause()
            }
        }
    }

    fun retrieve() {
        // Follows the same walk as pauseVideo but calls release on each player; the holder map
        // itself is left as it is.
        bannerAdapter?.holders?.forEach {
            if (it.value is BannerVideoHolder) {
                val videoPlayer = (it.value as BannerVideoHolder).videoPlayer
                videoPlayer?.release()
            }
        }
    }

    private fun containVideo(data: List<BannerBo>): Boolean {
        data.forEach {
            // Checks mediaType against 1, the same value that bannerClick treats as video.
            if (it.mediaType == 1) {
                return true
            }
        }
        return false
    }

    private fun getVideoPageIndex(data: List<BannerBo>): Int {
        var index = -1
        // The loop does not stop at a match, so for videos at indices 1 and 3 the result is 3.
        data.forEachIndexed { i, bannerBo ->
            if (bannerBo.mediaType == MediaType.VIDEO.value) {
                index = i
            }
        }
        return index
    }

    /**
     * 获取首个视频的时长，没有返回空
     */
    private fun getFirstVideoDuration(data: List<BannerBo>): String {
        data.forEach {
            // The first video item returns a string formatted from 0L with 2, whatever the item
            // holds, and the VideoBo built here is never read. An exception moves on to the next
            // video, and no video gives an empty string.
            if (it.mediaType == MediaType.VIDEO.value) {
                try {
                    val videoBo = VideoBo()
                    videoBo.setCoverUrl(it.videoCoverUrl)
                    videoBo.setUrl(it.videoUrl)
                    return DateUtils.formatQuoteDuration(0L, 2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }

    object HolderFactory : BannerHolderCreator<BannerVideoHolder> {
        /**
         * Each call returns a new BannerVideoHolder, so no two pages share a holder.
         */
        override fun createHolder(): BannerVideoHolder {
            return BannerVideoHolder()
        }
    }
}
