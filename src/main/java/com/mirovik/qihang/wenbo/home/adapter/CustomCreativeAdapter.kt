/*
 * Binds a list of node items whose item type picks one of two layouts. Types 1000 and 1014 get the
 * media layout, and every type in ROW_TYPES gets a shared row with a title, a content line, an
 * image and a horizontal llItems strip. convert casts each bean with as? and hands it to the
 * converter for its type, so a bean of an unexpected class reaches its converter as null. Types
 * without their own branch go to convertRow, and most converters start with showRow. The media
 * views created for headers are kept in mediaViews, which is what pauseVideo and releaseVideos act
 * on.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomCreativeBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlin.jvm.internal.Ref

/**
 * 定制页与大师定制详情的列表：头部媒体（1000、1014）播放图片或视频，文创定制项（1004）与手工技艺（1006）
 * 横向滚动，商品（1002）两列显示，其余行显示标题、图片与说明。
 */
class CustomCreativeAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    companion object {
        private val MEDIA_TYPES = intArrayOf(1000, 1014)
        /**
         * Each of these types uses the row layout, so every row converter can rely on tvTitle,
         * tvContent, ivImage and llItems being present.
         */
        private val ROW_TYPES = intArrayOf(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012,
            1015, 1016, 1017, 1018, 1019, 1020, 1021, 10011)
    }

    /**
     * One media view per header holder, so paused and released videos are the ones on screen.
     */
    private val mediaViews = ArrayList<MediaBannerView>()

    init {
        MEDIA_TYPES.forEach { addItemType(it, R.layout.recycler_item_custom_creative_media) }
        ROW_TYPES.forEach { addItemType(it, R.layout.recycler_item_custom_creative) }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        when (item.itemType) {
            // Because of the as? casts, a bean of another class arrives as null, and the converter
            // then shows an empty or hidden row instead of throwing.
            CustomCreativeBo.ITEM_TYPE_HEAD, CustomManualBo.ITEM_TYPE_MASTER_CUSTOM_DETAIL_HEAD -> convertMedia(helper, item.bean as? BannerBo)
            CustomCreativeBo.ITEM_TYPE_GOODS -> convertGoods(helper, item.bean as? GoodsBo)
            CustomCreativeBo.ITEM_TYPE_CUSTOM_THEME -> convertCustomGoods(helper, item.bean as? BannerBo)
            CustomManualBo.ITEM_TYPE_MANUAL -> convertManualList(helper, item.bean as? List<*>)
            CustomManualBo.ITEM_TYPE_MANUAL_IMAGE -> convertCategoryImages(helper, item.bean as? BannerBo)
            CustomManualBo.ITEM_TYPE_MASTER_CUSTOM_DETAIL_PROJECT -> convertProjects(helper, item.bean as? GoodsClassifyBo)
            CustomManualBo.ITEM_TYPE_MANUAL_RECOGNITION -> convertRecognition(helper, item.bean as? GoodsClassifyBo)
            CustomManualBo.ITEM_TYPE_MASTER_CUSTOM_DETAIL_OTHER -> convertCertificates(helper, item.bean as? CustomCreativeListNo)
            else -> convertRow(helper, item.bean)
        }
    }

    private fun convertMedia(helper: BaseViewHolder, bo: BannerBo?) {
        val container = helper.getView<FrameLayout>(R.id.flMedia)
        // The media view is kept in the container's tag, so a recycled holder reuses its view and
        // player. Only the first bind of a holder creates one, adds it to the container and
        // registers it in mediaViews.
        var mediaView = container.tag as? MediaBannerView
        if (mediaView == null) {
            mediaView = MediaBannerView()
            container.addView(mediaView.createView(mContext))
            container.tag = mediaView
            mediaViews.add(mediaView)
        }
        // The header shows the first media of the banner; a banner without media shows nothing.
        val media = bo?.mediaList?.firstOrNull()
        container.visibility = if (media != null) View.VISIBLE else View.GONE
        // Resetting when there is no media stops any video a reused holder was still playing.
        if (media != null) mediaView.bindMedia(mContext, 0, media) else mediaView.resetPlayer()
    }

    private fun convertGoods(helper: BaseViewHolder, bo: GoodsBo?) {
        // A missing price shows as 0, and the cover falls back from productCoverUrl to coverUrl.
        // With a null bo the row shows only the content "0", because the title and image are empty
        // and hidden.
        showRow(helper, bo?.productName, "${bo?.price ?: 0}", bo?.productCoverUrl ?: bo?.coverUrl)
        helper.itemView.setOnClickListener {
            // The listener is replaced on each bind, and a null bo makes the tap do nothing.
            bo?.let { AppRouter.getInstance().openGoodsDetails(it.id) }
        }
    }

    private fun convertCustomGoods(helper: BaseViewHolder, bo: BannerBo?) {
        showRow(helper, bo?.itemTitle, null, null)
        // A new scroll adapter is built on every bind and fills llItems from the banner's
        // itemList, with taps going to GoodsExtrasCallback.
        val scrollAdapter = CustomCreativeScrollAdapter()
        scrollAdapter.setOnMasterItemClickListener(GoodsExtrasCallback())
        scrollAdapter.setData(helper.getView<LinearLayout>(R.id.llItems), bo?.itemList)
    }

    private fun convertManualList(helper: BaseViewHolder, list: List<*>?) {
        showRow(helper, null, null, null)
        val scrollAdapter = CustomManualScrollAdapter()
        scrollAdapter.setOnManualItemClickListener(ManualFilterCallback())
        // Elements of the list that are not CustomManualBo are dropped before the strip is filled.
        scrollAdapter.setData(helper.getView<LinearLayout>(R.id.llItems), list?.filterIsInstance<CustomManualBo>())
    }

    /**
     * 平铺图片列表: the images of a craft category (the 1009 row above shows its title).
     */
    private fun convertCategoryImages(helper: BaseViewHolder, bo: BannerBo?) {
        showRow(helper, null, null, null)
        val scrollAdapter = CustomCreativeScrollAdapter()
        scrollAdapter.setOnMasterItemClickListener(GoodsExtrasCallback())
        scrollAdapter.setData(helper.getView<LinearLayout>(R.id.llItems), bo?.itemList)
    }

    /**
     * 可定制项目: the work's projects, each with its cover and title.
     */
    private fun convertProjects(helper: BaseViewHolder, bo: GoodsClassifyBo?) {
        showRow(helper, null, null, null)
        CustomCreativeScrollAdapter().setData(helper.getView<LinearLayout>(R.id.llItems), bo?.customizationItemList)
    }

    /**
     * Section titles carry their text as the bean; other rows show the bean's own title and cover.
     */
    private fun convertRow(helper: BaseViewHolder, bean: Any?) {
        // Clears strip views left from an earlier bind of this holder, since these rows only use
        // the title, content and image.
        helper.getView<LinearLayout>(R.id.llItems).removeAllViews()
        when (bean) {
            is String -> showRow(helper, bean, null, null)
            is BannerBo -> showRow(helper, bean.itemTitle ?: bean.title, null,
                MediaDbo.getInstance().json2Image(bean.picUrl)?.o)
            is GoodsClassifyBo -> {
                // 基本信息 (1017) adds the work's summary under its title
                showRow(helper, bean.title, if (helper.itemViewType == CustomManualBo.ITEM_TYPE_MASTER_CUSTOM_DETAIL_INTRODUCTION) bean.summary else null,
                    MediaDbo.getInstance().json2Image(bean.coverUrl)?.o)
                // 大师信息 (1011) opens the master's work; other rows show the work's own parts
                if (helper.itemViewType == CustomManualBo.ITEM_TYPE_MANUAL_MASTER) {
                    // Only this item type gets a click listener from this method.
                    helper.itemView.setOnClickListener { AppRouter.getInstance().openMasterCustomDetail(bean.id) }
                }
            }
            is CustomManualBo -> showRow(helper, bean.skillName, bean.skill,
                MediaDbo.getInstance().json2Image(bean.coverUrl)?.o)
            else -> showRow(helper, null, null, null)
        }
    }

    /**
     * 认筹项目: the row opens the goods of its recognition.
     */
    private fun convertRecognition(helper: BaseViewHolder, bo: GoodsClassifyBo?) {
        convertRow(helper, bo)
        // convertRow runs first, and then this listener replaces any it set; the recognition is
        // carried to ProductClickListener2 inside a new CustomManualBo.
        helper.itemView.setOnClickListener(ProductClickListener2(CustomManualBo().apply { recognition = bo?.recognition }))
    }

    /**
     * 定制保证: the first certificate image of each type; a tap previews all the images of that type.
     */
    private fun convertCertificates(helper: BaseViewHolder, no: CustomCreativeListNo?) {
        showRow(helper, null, null, null)
        val llItems = helper.getView<LinearLayout>(R.id.llItems)
        // showRow does not touch llItems, so it is cleared here to keep a rebind from adding the
        // images a second time.
        llItems.removeAllViews()
        // All four listeners share this one reference to the response.
        val ref = Ref.ObjectRef<CustomCreativeListNo>().apply { element = no }
        // linkedMapOf keeps this order, so images appear as types 1, 3, 4, 5 whatever their order
        // in the response. For types [5, 1, 1], the strip shows the first type-1 image and then
        // the type-5 one.
        val listeners = linkedMapOf(1 to CertificateType1ClickListener(ref), 3 to CertificateType3ClickListener(ref),
            4 to CertificateType4ClickListener(ref), 5 to CertificateImageClickListener(ref))
        for ((type, listener) in listeners) {
            // A type with no image, or a response without data, adds nothing, so a null response
            // leaves the strip empty.
            val image = no?.data?.data?.certificateImage?.firstOrNull { it?.type == type } ?: continue
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.scroll_item_custom_creative, llItems, false)
            val ivImage = itemView.findViewById<ImageView>(R.id.imageView)
            ivImage.setOnClickListener(listener)
            GlideHelper.getRetriever(mContext).load(image.url).into(ivImage)
            llItems.addView(itemView, LinearLayout.LayoutParams(ConvertUtils.dp2px(120f), LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { rightMargin = ConvertUtils.dp2px(8f) })
        }
    }

    private fun showRow(helper: BaseViewHolder, title: String?, content: String?, imageUrl: String?) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTitle.text = title
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvContent.text = content
        val ivImage = helper.getView<ImageView>(R.id.ivImage)
        ivImage.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrEmpty()) {
            GlideHelper.getRetriever(mContext).load(imageUrl).into(ivImage)
        }
    }

    fun pauseVideo() {
        // The views stay registered, so a later pause or release reaches them again.
        mediaViews.forEach { it.resetPlayer() }
    }

    fun releaseVideos() {
        mediaViews.forEach { it.resetPlayer() }
        mediaViews.clear()
    }
}
