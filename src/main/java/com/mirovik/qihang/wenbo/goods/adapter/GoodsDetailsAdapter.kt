/*
 * A RecyclerView multi-type adapter that draws a goods detail page as a flat list of NodeBo rows.
 * convert sends each row by itemType to its own binder: a header with media banner, prices, AR
 * entry and service label; foldable catalog rows; coupons; image and text details; specs; tag
 * labels; and comments. Catalog clicks fold or unfold by inserting children into, or removing them
 * from, the adapter's data list, then sending matching range notifications. Two fields are shared
 * state: goodsBo, set from outside through setGoods and read by the coupon and review-list clicks,
 * and bannerAdapter, kept from the last header bind so pauseVideo and retrieve can reach the
 * banner's video players. setGoods should therefore run before those rows can be clicked, and the
 * two video calls do nothing until a header has been bound.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.gbanner.GBanner
import com.mirovik.qihang.gbanner.c.LoopPagerAdapter as BannerAdapter
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.ArContentBo
import com.mirovik.qihang.wenbo.pojo.bo.CatalogBo
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo
import com.mirovik.qihang.wenbo.pojo.bo.CouponUseType
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver
import com.mirovik.qihang.wenbo.manager.author.AuthorManager
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.TextMasker
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import org.json.JSONArray

/**
 * Each row is a NodeBo: itemType picks the layout and binder, bean holds the payload, and children
 * with isExpand drive catalog folding.
 */
class GoodsDetailsAdapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Each number ties a view type to a layout, and dispatchConvert must use the same numbers;
     * types 1006 and 1016 have no binder and show their layout as inflated.
     */
    init {
        addItemType(1005, R.layout.recycler_item_goods_details_header) // banner
        addItemType(1010, R.layout.recycler_item_goods_details_catalog) // 目录
        addItemType(1013, R.layout.recycler_item_goods_details_coupon) // 优惠券
        addItemType(1007, R.layout.recycler_multi_item_goods_details2_image) // 图片详情
        addItemType(1009, R.layout.recycler_multi_item_goods_details2_summary) // 文字详情
        addItemType(1008, R.layout.recycler_item_goods_details_specs) // 属性
        addItemType(1014, R.layout.recycler_item_goods_details_label) // 标签
        addItemType(1015, R.layout.recycler_item_goods_details_comment) // 评价
        addItemType(1016, R.layout.layout_no_comment) // 无评论
        addItemType(1006, R.layout.layout_footer) // 底部文字
    }

    /**
     * Written only by setGoods and kept apart from the GoodsBo the header reads from its own item
     * bean; while it is null the coupon dialog gets a null id and the review list never opens.
     */
    private var goodsBo: GoodsBo? = null
    /**
     * Replaced on each header bind; pauseVideo and retrieve walk its holders, so they see only the
     * pages of the latest banner.
     */
    private var bannerAdapter: BannerAdapter<MediaBo>? = null

    override fun convert(holder: BaseViewHolder?, item: T?) {
        dispatchConvert(holder, item)
    }

    private fun dispatchConvert(holder: BaseViewHolder?, bo: T?) {
        // A null item or an unregistered type matches no branch, so the row keeps whatever the
        // layout or a recycled view already shows.
        when (bo?.itemType) {
            1005 -> convertHeader(holder, bo)
            1010 -> convertCatalog(holder, bo)
            1013 -> convertCoupon(holder, bo)
            1007 -> convertImage(holder, bo)
            1009 -> convertContent(holder, bo)
            1008 -> convertMeta(holder, bo)
            1014 -> convertLabel(holder, bo)
            1015 -> convertComment(holder, bo)
            1016 -> { // 无评论
            }
        }
    }

    /**
     * Reads the GoodsBo from the header item itself, not the goodsBo field; a bean of any other
     * type returns before any view is touched.
     */
    private fun convertHeader(holder: BaseViewHolder?, bo: T) {
        val goodsBo = bo.bean as? GoodsBo ?: return
        val bannerBg = holder?.getView<GBanner?>(R.id.banner)
        val tvIndicator = holder?.getView<TextView?>(R.id.tvIndicator)
        val llVideoTime = holder?.getView<LinearLayout?>(R.id.llVideoTime)
        holder?.getView<ImageView>(R.id.ivImage)
        val ivAr = holder?.getView<ImageView>(R.id.ivAr)
        val tvOriginPrice = holder?.getView<MoneyTextView>(R.id.tvOriginPrice)
        val tvDiscountPrice = holder?.getView<MoneyTextView>(R.id.tvDiscountPrice)

        // ar
        val augmentedProduct = AppConfigManager.getInstance().augmentedProduct
        if (augmentedProduct != null) {
            try {
                var arBo: ArContentBo? = null
                // return@forEach only ends the lambda for the current entry: the scan of that
                // entry's array stops at its first match, but later entries are still scanned, and
                // a match in one of them replaces arBo.
                augmentedProduct.forEach { bo ->
                    val jsonArray = JSONArray(bo.value)
                    for (i in 0 until jsonArray.length()) {
                        val json = jsonArray.getJSONObject(i)
                        val arContent = GsonUtils.getInstance().fromJson(json.toString(), ArContentBo::class.java)
                        if (arContent.productId == goodsBo.id) {
                            arBo = arContent
                            return@forEach
                        }
                    }
                }
                if (arBo != null) {
                    ivAr?.visibility = View.VISIBLE
                    ivAr?.setOnClickListener(ArClickListener(arBo))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null media list becomes an empty list, so the indicator is hidden and the banner gets
        // no pages.
        val mediaList = goodsBo.mediaList ?: ArrayList()
        bannerBg?.run {
            // A new BannerAdapter is built on every header bind and stored in the field, so
            // pauseVideo and retrieve act only on this newest set of page holders.
            val bannerAdapter = BannerAdapter(BannerHolderCreator<MediaPageView> { MediaPageView() }, mediaList)
            this@GoodsDetailsAdapter.bannerAdapter = bannerAdapter
            setAdapter(bannerAdapter)
            setPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Page 0 always hides the video-time bar; any other page shows it whenever the
                    // list has a video at all, whichever kind of media that page holds.
                    if (position == 0) {
                        llVideoTime?.visibility = View.GONE
                    } else {
                        if (containVideo(mediaList)) {
                            val videoTime = getVideoTime(mediaList)
                            // The fallback applies only when getVideoTime returns null. It returns
                            // null when no video meta parses.
                            holder?.setText(R.id.tvTime, videoTime ?: "00’00’’")
                            llVideoTime?.visibility = View.VISIBLE
                        }
                    }
                    // ViewPager positions start at 0 and the indicator at 1: selecting position 2
                    // of 5 media items shows "3/5".
                    setIndicator(tvIndicator, position + 1, mediaList.size)
                }
            })
        }
        // The first-page indicator is set directly below rather than left to the page listener.
        bannerBg?.bannerPager?.setCurrentItem(0)
        setIndicator(tvIndicator, 1, mediaList.size)

        holder?.setText(R.id.tvTitle, goodsBo.productName)
        // discountType 1 shows the struck-through original price beside discountPrice; any other
        // value hides the original view and shows price as the main amount.
        if (goodsBo.discountType == 1) {
            tvOriginPrice?.visibility = View.VISIBLE
            tvOriginPrice?.text = goodsBo.price.toString()
            tvOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG } // 添加删除线
            tvDiscountPrice?.text = goodsBo.discountPrice.toString()
        } else {
            tvOriginPrice?.visibility = View.GONE
            tvDiscountPrice?.text = goodsBo.price.toString()
        }

        var labelText: String?
        labelText = if (goodsBo.unhappyReturnType == 1) {
            if (goodsBo.freight != null && goodsBo.freight.isFree == 1) "正品保证 · 品牌授权 · 七日退换 · 商品包邮" else "正品保证 · 品牌授权 · 七日退换 "
        } else {
            if (goodsBo.freight != null && goodsBo.freight.isFree == 1) "正品保证 · 品牌授权 · 商品包邮" else "正品保证 · 品牌授权 "
        }
        if (goodsBo.productType == 3) {
            labelText = "私人定制 · 大师授权 · 品质保障 "
        }
        holder?.setText(R.id.tvLabel, labelText)
        // The whole GoodsBo is serialized to JSON and handed to the service description dialog.
        holder?.setOnClickListener(R.id.llLabel) {
            val json = GsonUtils.getInstance().toJson2(goodsBo)
            AppRouter.getInstance().showServiceDesDialog(json, mContext)
        }

        bannerBg?.setOnItemClickListener(object : BannerItemClickListener {
            override fun onItemClick(position: Int) {
                // Receives goodsBo.mediaList itself, which may be null; bannerClick treats null as
                // an empty list.
                bannerClick(position, goodsBo.mediaList)
            }
        })
        // getVideoPageIndex returns the last video's index, or -1 when the list has none, in which
        // case the tap does nothing.
        llVideoTime?.setOnClickListener {
            val videoPosition = getVideoPageIndex(mediaList)
            if (videoPosition != -1) { // 是视频
                bannerBg?.bannerPager?.currentItem = videoPosition
            }
        }
    }

    /**
     * Opens the AR image list for one ArContentBo: with no logged-in user it opens login instead,
     * otherwise it asks for camera permission and opens the list only when granted; denial does
     * nothing.
     */
    class ArClickListener(private val element: ArContentBo?) : View.OnClickListener {
        override fun onClick(v: View) {
            if (AuthorManager.getInstance().user == null) {
                AppRouter.getInstance().openLogin()
                return
            }
            PermissionUtils.permission("CAMERA")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            element?.apply {
                                AppRouter
                                        .getInstance()
                                        .openAugmentedImageListActivity(type, ArrayList(imgs), h5Url)
                            }
                        }

                        override fun onDenied() {
                        }
                    })
                    .request()
        }
    }

    /**
     * Returns the formatted duration of the first video whose meta parses; a video with bad meta
     * is skipped, so null means no video meta parsed at all.
     */
    private fun getVideoTime(list: ArrayList<MediaBo>): String? {
        var result: String? = null
        for (bo in list) {
            if (bo.mediaType == MediaType.VIDEO.value) {
                try {
                    val videoBo = GsonUtils.getInstance().fromJson(bo.mediaUrlMeta, VideoBo::class.java)
                    result = DateUtils.formatQuoteDuration(videoBo.duration, 2)
                    return result
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    private fun containVideo(list: ArrayList<MediaBo>): Boolean {
        for (bo in list) {
            if (bo.mediaType == MediaType.VIDEO.value) { // 是视频
                return true
            }
        }
        return false
    }

    /**
     * Each video overwrites index, so the last one wins: for image, video, image, video this
     * returns 3, and -1 when there is no video.
     */
    private fun getVideoPageIndex(list: ArrayList<MediaBo>): Int {
        val size = list.size
        var index = -1
        for (i in 0 until size) {
            val bo = list[i]
            if (bo.mediaType == MediaType.VIDEO.value) { // 是视频
                index = i
            }
        }
        return index
    }

    /**
     * position arrives already 1-based; a total of 0 hides the view and clears its text.
     */
    private fun setIndicator(tvIndicator: TextView?, position: Int, totalCount: Int) {
        val text: String
        if (totalCount == 0) {
            tvIndicator?.visibility = View.GONE
            text = ""
        } else {
            tvIndicator?.visibility = View.VISIBLE
            text = "$position/$totalCount"
        }
        tvIndicator?.text = text
    }

    /**
     * The size check keeps the index in range; mediaType 1 plays a video, 4 opens the image
     * preview, and any other type is ignored.
     */
    private fun bannerClick(position: Int, list: ArrayList<MediaBo>?) {
        if ((list?.size ?: 0) > position) {
            val bo = list?.get(position) ?: return
            if (bo.mediaType == 1) { // 是视频
                startVideo(bo)
            } else if (bo.mediaType == 4) {
                startImagePreview(bo, null, list)
            }
        }
    }

    // 预览图
    private fun startImagePreview(bo: MediaBo, picUrls: ArrayList<String>?, list: ArrayList<MediaBo>?) {
        // If the meta fails to parse, imageBo stays null and the start position is looked up with
        // an empty string.
        var imageBo: ImageBo? = null
        try {
            imageBo = GsonUtils.getInstance().fromJson(bo.mediaUrlMeta, ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no picUrls given, the preview list is built from the whole media list by MediaDbo.
        val images = picUrls ?: MediaDbo.getInstance().mediaList2Images(list)

        AppRouter.getInstance().openPhotoPreview(MediaDbo.getInstance().findPosFromImageList(images, imageBo?.o ?: ""), images, images)
    }

    // 视频播放
    private fun startVideo(bo: MediaBo) {
        // A parse failure leaves videoBo null, so openPlayVideo receives null for both cover and
        // url.
        var videoBo: VideoBo? = null
        try {
            videoBo = GsonUtils.getInstance().fromJson(bo.mediaUrlMeta, VideoBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppRouter.getInstance().openPlayVideo(videoBo?.coverUrl, videoBo?.url)
    }

    /**
     * Only FULL_REDUCE and DISCOUNT set the type text; any other value leaves tvCouponUseType as
     * it was.
     */
    private fun convertCoupon(holder: BaseViewHolder?, bo: T) {
        val couponBo = bo.bean as? CouponBo ?: return
        if (couponBo.couponUseType == CouponUseType.FULL_REDUCE.value) {
            holder?.setText(R.id.tvCouponUseType, CouponUseType.FULL_REDUCE.operate)
        } else if (couponBo.couponUseType == CouponUseType.DISCOUNT.value) {
            holder?.setText(R.id.tvCouponUseType, CouponUseType.DISCOUNT.operate)
        }
        holder?.setText(R.id.tvContent, couponBo.couponName)
        holder?.setOnClickListener(R.id.llCoupon) {
            // Uses the goodsBo field from setGoods rather than anything in the coupon item.
            AppRouter.getInstance().showCouponDialog(goodsBo?.id?.toString(), mContext) // 优惠券列表
        }
    }

    /**
     * The row's title, arrow and click action are all picked by comparing cbo.name with fixed
     * strings; cbo.bean carries the GoodsBo used for the review count.
     */
    private fun convertCatalog(holder: BaseViewHolder?, c: T) {
        val cbo = c.bean as? CatalogBo ?: return
        var handle = false
        val bo = cbo.bean

        // A commentTotal of 12 shows "用户评价(12)"; without sta the plain name is shown.
        if (cbo.name == "用户评价" && bo is GoodsBo && bo.sta != null) {
            holder?.setText(R.id.tvCatalog, "用户评价(" + bo.sta.commentTotal + ")")
        } else {
            holder?.setText(R.id.tvCatalog, cbo.name)
        }
        if (cbo.name == "商品标签") {
            handle = true
            holder?.setGone(R.id.ivOpenDown, false)
        }
        if (!handle) {
            if (cbo.name == "优惠券") {
                // With 2 coupons or fewer nothing can be folded away, so the arrow is hidden.
                // "商品标签" has already set handle, so it never reaches this check.
                if ((c.children?.size ?: 0) <= 2) {
                    handle = true
                    holder?.setGone(R.id.ivOpenDown, false)
                }
            }
        }
        // The review row shows a forward arrow; other rows show the close icon when expanded and
        // the open icon when folded.
        if (!handle) {
            if (cbo.name == "用户评价") {
                holder?.setGone(R.id.ivOpenDown, true)
                holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_go)
            } else if (c.isExpand) {
                holder?.setGone(R.id.ivOpenDown, true)
                holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_close)
            } else {
                holder?.setGone(R.id.ivOpenDown, true)
                holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_open)
            }
        }
        // Clicking the "商品标签" row does nothing.
        holder?.setOnClickListener(R.id.llCatalog) {
            when (cbo.name) {
                "优惠券" -> couponCatalogClicked(c, holder)
                "商品标签" -> {
                }
                "用户评价" -> startEvaluationListAll() // 查看全部
                else -> otherCatalogClicked(c, holder)
            }
        }
    }

    // 优惠券默认显示前两个，其余的展开/收起
    private fun couponCatalogClicked(bo: T, holder: BaseViewHolder?) {
        ClickTracker.onCouponCatalogClick()
        // Unchecked cast: every child must be a T, since children are put straight into data.
        val childList = bo.children as List<T>
        // The row's index is read before any change; children always follow it, so that index
        // stays valid.
        val pos = data.indexOf(bo)
        // The first two coupons are always shown, so only children from index 2 onward are removed
        // or reinserted.
        if (bo.isExpand) {
            bo.isExpand = false
            holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_open)
            if (childList.size > 2) {
                childList.forEachIndexed { index, any ->
                    (index >= 2) && data.remove(any)
                }
                // With the row at pos 4 and 5 children, the hidden children sat at indexes 7, 8
                // and 9, so 3 items are removed starting at 7.
                notifyItemRangeRemoved(pos + 3, childList.size - 2) // pos+2 + 1
            }
        } else {
            bo.isExpand = true
            holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_close)
            if (childList.size > 2) {
                childList.forEachIndexed { index, any ->
                    if (index >= 2) data.add(index + pos + 1, any)
                }
                notifyItemRangeInserted(pos + 3, childList.size - 2) // pos+2 + 1
            }
        }
    }

    /**
     * Other catalog rows fold all their children: expanding inserts them straight after the row,
     * and folding removes them.
     */
    private fun otherCatalogClicked(bo: T, holder: BaseViewHolder?) {
        ClickTracker.onCatalogClick()
        val childList = bo.children as List<T>
        if (bo.isExpand) {
            bo.isExpand = false
            holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_open)
            if (childList.isNotEmpty()) {
                data.removeAll(childList)
                // Children sit after the row, so removing them leaves the row's index unchanged; a
                // row at 3 with 4 children clears indexes 4 to 7.
                notifyItemRangeRemoved(data.indexOf(bo) + 1, childList.size)
            }
        } else {
            bo.isExpand = true
            holder?.setImageResource(R.id.ivOpenDown, R.drawable.btn_store_close)
            if (childList.isNotEmpty()) {
                // A row at index 3 with 4 children gets them at 4 to 7, and the insert notice
                // starts at 4.
                data.addAll(data.indexOf(bo) + 1, childList)
                notifyItemRangeInserted(data.indexOf(bo) + 1, childList.size)
            }
        }
    }

    /**
     * Opens the full list only when the goodsBo field holds a non-empty list; the click is tracked
     * either way.
     */
    private fun startEvaluationListAll() {
        if (goodsBo?.list?.isNotEmpty() == true) {
            AppRouter.getInstance().openEvaluated(goodsBo?.id ?: -1)
        }
        ClickTracker.onEvaluationListAllClick()
    }

    /**
     * Only the second constructor argument reaches LFTagAdapter; a tag with a blank name shows the
     * placeholder, and any other name is loaded by Glide as an image URL.
     */
    class PhotoTagAdapter(photos: List<Tag>, list: List<Tag>) : LFTagAdapter<Tag>(list) {
        override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
            val image = view.findViewById<ImageView>(R.id.ivImage)
            if (tag.name.isNullOrEmpty()) {
                image.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.cangpinfabu_btn_choosepic_nor))
            } else {
                GlideApp.with(view.context).load(tag.name).apply(ImageOptions.baseOptions()).into(image)
            }
            return image
        }
    }

    object AllowAllTagClickListener : LFTagLayout.OnItemClickListener {
        /**
         * Returns true for every tapped tag.
         */
        override fun onItemClick(view: View?, position: Int): Boolean {
            return true
        }
    }

    /**
     * Shows each tag's name, or empty text when the name is null; the list given to LFTagAdapter
     * is the second argument.
     */
    class TextTagAdapter(data: List<Tag>, list: List<Tag>) : LFTagAdapter<Tag>(list) {
        override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
            val tvItem = view.findViewById<TextView>(R.id.tvItem)
            tvItem.text = tag.name ?: ""
            return view
        }
    }

    private fun convertComment(holder: BaseViewHolder?, bo: T) {
        // Tracked on every bind, including rebinds while scrolling.
        ClickTracker.onCommentShow()
        val comment3Bo = bo.bean as? Comment3Bo
        comment3Bo?.run {

            val ratingBar = holder?.getView<RatingBar>(R.id.ratingBar)
            // voteValue is on a scale ten times the star count: 45 gives 4.5 stars.
            ratingBar?.rating = (voteValue.toFloat() / 10)

            val ivAvatar = holder?.getView<ImageView>(R.id.ivImage)
            var avatarImage: ImageBo? = MediaDbo.getInstance().json2Image(userInfo?.picUrls)
            // A missing or unparsable avatar becomes an empty ImageBo, so Glide is handed an empty
            // string with the avatar drawable as its error image.
            if (avatarImage == null) {
                avatarImage = ImageBo()
            }
            ivAvatar?.run {
                GlideApp.with(mContext).load(avatarImage.m ?: "").error(ImageOptions.avatarDrawable(mContext)).apply(ImageOptions.baseOptions()).circleCrop().into(this)
            }

            holder?.setText(R.id.tvNickName, TextMasker.maskText(userInfo?.nickName ?: ""))

            holder?.setText(R.id.tvTime, DateUtils.getFriendlyTime(commentTime ?: ""))
            holder?.setText(R.id.tvContent, content ?: "")

            // A null photo list becomes empty, so the tag layout is still given an adapter and
            // shows no photos.
            var datas = photoList
            if (datas == null) {
                datas = ArrayList<Tag>()
            }
            val photoAdapter = PhotoTagAdapter(datas, datas)
            holder?.getView<LFTagLayout>(R.id.labelContainer)?.apply {
                setAdapter(photoAdapter)
            }

            holder?.setOnClickListener(R.id.tvEvaluationListAll) {
                startEvaluationListAll() // 查看全部
            }
        }
    }

    private fun convertContent(holder: BaseViewHolder?, bo: T?) {
        holder?.setText(R.id.tvItem, bo?.bean?.toString())
    }

    private fun convertImage(holder: BaseViewHolder?, b: T) {
        // The last target is stored in the view's tag and cleared here, so a load started for an
        // earlier row cannot set its bitmap on this recycled view.
        val image = holder?.getView<ImageView>(R.id.ivImage)
        (image?.getTag(R.id.ivImage) as? BitmapTarget)?.let { GlideApp.with(mContext).clear(it) }
        val target = BitmapTarget(image)
        image?.setTag(R.id.ivImage, target)
        GlideApp.with(mContext).asBitmap().load(b.bean?.toString() ?: "").apply(ImageOptions.baseOptions()).into(target)
        image?.setOnClickListener {
            startPhotoPreview(b)
        }
    }

    /**
     * Sets the bitmap and turns on adjustViewBounds, so the ImageView can size itself to the
     * bitmap's aspect ratio; clearing puts back the placeholder.
     */
    private class BitmapTarget(private val view: ImageView?) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view?.setImageBitmap(resource)
            view?.adjustViewBounds = true
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            view?.setImageDrawable(placeholder)
        }
    }

    /**
     * Gathers the String bean of every type-1007 row in data order; position is the clicked row's
     * place among them, so the third image gives 2, and -1 if it is not found.
     */
    private fun startPhotoPreview(bo: NodeBo<String, Any>) {
        val picUrls = ArrayList<String>()
        var position = -1
        data.forEach {
            val url = it.bean
            if (it.itemType == 1007 && url is String) {
                if (position == -1 && it == bo) {
                    position = picUrls.size // 当前点击的下标
                }
                picUrls.add(url)
            }
        }
        AppRouter.getInstance().openPhotoPreview(position, picUrls, picUrls)
    }

    private fun convertMeta(holder: BaseViewHolder?, bo: T) {
        holder?.setText(R.id.tvContent, bo.bean?.toString())
    }

    // 标签
    private fun convertLabel(holder: BaseViewHolder?, bo: T) {
        // Unchecked cast: any List bean passes here, whatever its elements are.
        val labels = bo.bean as? List<Tag> ?: return
        val adapter = TextTagAdapter(labels, labels)
        holder?.getView<LFTagLayout>(R.id.labelContainer)?.apply {
            setAdapter(adapter)
            setOnItemClickListener(AllowAllTagClickListener)
        }
    }

    /**
     * Supplies the goods id used by the coupon dialog and the review-list link.
     */
    fun setGoods(goodsBo: GoodsBo?) {
        this.goodsBo = goodsBo
    }

    /**
     * Pauses the player of each MediaPageView held by the latest banner adapter; other holder
     * types are skipped.
     */
    fun pauseVideo() {
        bannerAdapter?.holders?.forEach { entry ->
            val holder = entry.value
            if (holder is MediaPageView) {
                holder.videoPlayer?.onVideoPause()
            }
        }
    }

    /**
     * Releases each MediaPageView player of the latest banner adapter.
     */
    fun retrieve() {
        bannerAdapter?.holders?.forEach { entry ->
            val holder = entry.value
            if (holder is MediaPageView) {
                holder.videoPlayer?.release()
            }
        }
    }

    /**
     * Three buttons: neutral just closes, negative opens the market page for the fixed package id,
     * and positive starts the download through ApkDownloadReceiver.
     */
    private fun showDownloadDialog(activity: BaseActivity, content: String) {
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(content)
        dialog.setNeutralButton("取消", null)
        dialog.setNegativeButton("去应用市场") { _, _ -> goToMarket(activity, "com.google.ar.core") }
        dialog.setPositiveButton("下载安装", DownloadClickListener(activity))
        val alertDialog = dialog.create()
        alertDialog.setOnShowListener(ButtonColorOnShowListener(alertDialog))
        alertDialog.show()
    }

    private fun goToMarket(context: Context, packageName: String) {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * AlertDialog buttons exist only once the dialog is shown, so the neutral button is greyed
         * from the show callback.
         */
        private class ButtonColorOnShowListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.GRAY)
            }
        }

        /**
         * Starts the APK download from its fixed URL, then dismisses the dialog.
         */
        private class DownloadClickListener(private val activity: BaseActivity) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                ApkDownloadReceiver.startDownload(activity, "https://files.example/app/google-play-services-for-ar_1.22.203220523.apk")
                dialog.dismiss()
            }
        }
    }
}
