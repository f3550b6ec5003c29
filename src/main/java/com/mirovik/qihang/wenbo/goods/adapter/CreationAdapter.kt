/*
 * Shows a feed list with two row kinds: a looping, auto-turning banner header and creation cards.
 * RecyclerView binding goes through convert, which picks a row by its item type and fills it from
 * the node's bean. The banner list and the loop flag live in fields that setBannerData and
 * setStartTurning set. Both setters then rebind every row, so the header banner is built again
 * from the current values.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.banner.transformer.ScalePageTransformer
import com.mirovik.qihang.wenbo.widget.banner.transformer.WBBannerIndicator
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * Each item is a NodeBo whose itemType picks the layout and whose bean holds the row's data.
 */
class CreationAdapter<T : NodeBo<String, Any>>(data: List<T>?) :
        BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * While this is null, the header row is left unfilled.
     */
    private var carouselList: List<BannerBo>? = null
    /**
     * Replaced by a fresh adapter on every header bind.
     */
    private var bannerAdapter: LoopPagerAdapter<BannerBo>? = null
    /**
     * Converted with dp2px and used as the banner pager's page margin.
     */
    private val bannerMargin = -20f
    /**
     * Used as the pager's offscreen page limit.
     */
    private val maxCacheCount = 5
    /**
     * Passed to the banner adapter's setLoop on each header bind.
     */
    private var startTurning = true

    init {
        // 1005: banner header, 1020: creation card
        addItemType(1005, R.layout.recycler_item_creation_header)
        addItemType(1020, R.layout.recycler_item_creation)
    }

    /**
     * Item types other than 1005 and 1020 bind nothing.
     */
    override fun convert(holder: BaseViewHolder?, nodeBo: T) {
        val bean = nodeBo.bean
        when (nodeBo.itemType) {
            1005 -> {
                setupBanner(holder)
            }
            1020 -> {
                // A card row whose bean is not a CreationBo is left as it was.
                if (bean is CreationBo) {
                    bindCreation(holder, bean)
                }
            }
        }
    }

    /**
     * Builds the banner in order: attach an empty adapter, configure the pager, load items, jump
     * to the start page, link the indicator, then start turning.
     */
    private fun setupBanner(holder: BaseViewHolder?) {
        val carouselList: List<BannerBo> = this.carouselList ?: return
        val view = holder?.getView<GBanner>(R.id.banner)
        val bannerContainer = holder?.getView<RelativeLayout>(R.id.rlBanner)
        val bannerIndicator = holder?.getView<WBBannerIndicator>(R.id.indicator)

        // The factory gets the header's container layout, so every banner page holder is built
        // around that layout.
        bannerAdapter = LoopPagerAdapter<BannerBo>(BannerHolderFactory(bannerContainer), mutableListOf<BannerBo>())

        view?.setAdapter(bannerAdapter)
        bannerAdapter?.setLoop(startTurning)
        view?.bannerPager?.setPageTransformer(true, ScalePageTransformer())
        view?.bannerPager?.offscreenPageLimit = maxCacheCount
        view?.bannerPager?.pageMargin = ConvertUtils.dp2px(bannerMargin)

        // Items are set only after the adapter is attached and the pager is configured.
        bannerAdapter?.setItems(carouselList)
        // Starts at half of loopMultiplier, not at 0, so a looping banner has pages on both sides
        // of the first item.
        view?.bannerPager?.setCurrentItem(LoopPagerAdapter.loopMultiplier / 2, true)

        bannerIndicator?.run {
            // The indicator gets the banner list's size, for example 3 for three banners, or 0 if
            // the list is null.
            setViewPager(view?.bannerPager, this@CreationAdapter.carouselList?.size ?: 0)
        }
        view?.startAutoTurning()
    }

    private fun bindCreation(holder: BaseViewHolder?, creation: CreationBo) {
        val ivCover = holder?.getView<ImageView>(R.id.ivCover)
        val tvTitle = holder?.getView<TextView>(R.id.tvTitle)
        val tvSta = holder?.getView<TextView>(R.id.tvSta)
        val tvCategory = holder?.getView<TextView>(R.id.tvCategory)
        val ivAvatar = holder?.getView<ImageView>(R.id.ivAvatar)
        val tvName = holder?.getView<TextView>(R.id.tvName)
        val tvTime = holder?.getView<TextView>(R.id.tvTime)
        val container = holder?.getView<RelativeLayout>(R.id.container)

        val title = creation.title
        val userInfo = creation.userInfo
        val avatarUrl = MediaDbo.getInstance().json2Image(userInfo?.picUrls)?.m
        val userName = userInfo?.nickName
        val views = creation.creationSta?.viewTotal
        val comments = creation.creationSta?.commentTotal
        val dianzan = creation.creationSta?.favoriteTotal
        val time = DateUtils.getFriendlyTime(creation.publishTime)
        val categoryName = creation.categoryName
        val coverUrl = MediaDbo.getInstance().json2Image(creation.coverUrlsMeta)?.o

        val layoutParams = ivCover?.layoutParams
        // Cover height is the screen width minus the container's side padding. For example, 1080 −
        // 24 − 24 = 1032 px.
        layoutParams?.height = ScreenUtils.getScreenWidth() - (container?.paddingLeft ?: 0) - (container?.paddingRight ?: 0)
        ivCover?.layoutParams = layoutParams

        // The cover view goes to the router along with the creation id.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppRouter.getInstance().openCreationDetail(creation.creationId, mContext, ivCover)
            }
        })

        if (ivCover != null) {
            // Glide binding is skipped when the layout has no cover view. The same applies to the
            // avatar below.
            GlideHelper.getRetriever(mContext).load(coverUrl).apply(ImageOptions.roundedHolderOptions()).into(ivCover)
        }
        tvTitle?.typeface = TypefaceUtils.getInstance().typeface
        tvTitle?.text = title
        if (ivAvatar != null) {
            GlideHelper.getRetriever(mContext).load(avatarUrl).placeholder(ImageOptions.avatarDrawable(mContext)).apply(ImageOptions.baseOptions()).circleCrop().into(ivAvatar)
        }
        tvName?.text = userName
        // Joins the view, favorite and comment counts into one line.
        tvSta?.text = "浏览 $views   点赞 $dianzan   评论 $comments "
        tvTime?.text = time
        tvCategory?.text = categoryName
    }

    private fun loadImage(view: ImageView?, url: Any?) {
        if (view == null) return
        GlideHelper.getRetriever(mContext).load(url).into(view)
    }

    /**
     * Rebinding all rows makes the header run setupBanner again with the new list.
     */
    fun setBannerData(list: List<BannerBo>?) {
        this.carouselList = list
        notifyDataSetChanged()
    }

    /**
     * Takes effect only when the header is rebound, which the notify call triggers.
     */
    fun setStartTurning(startTurning: Boolean) {
        this.startTurning = startTurning
        notifyDataSetChanged()
    }

    /**
     * Every holder it creates shares the same container layout passed in here.
     */
    class BannerHolderFactory constructor(private val layout: RelativeLayout?) : BannerHolderCreator<CreationBannerHolder> {
        override fun createHolder(): CreationBannerHolder {
            return CreationBannerHolder(layout)
        }
    }
}
