/*
 * A multi-type list adapter for a category detail page that binds three row kinds, chosen by
 * numeric item type: an author header, an image sized against the screen width, and a rich-text
 * summary. convert reads each item's itemType and calls the binder for the matching layout
 * registered in init. Each binder first checks the runtime type of the item's bean and binds
 * nothing if it does not match. Image rows handle their own clicks: if the bean has meta data they
 * open a route, otherwise they open a photo preview built from every image row in the adapter's
 * data.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.gwallpicture.lib.ImageSizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * 门类详情：标题、图片、摘要多类型列表
 */
class GoodsClassifyDetail4Adapter<T : NodeBo<String, Any>>(
        data: MutableList<T>?
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * These codes must match the itemType values the NodeBo items report, because convert's when
     * has no else branch and binds nothing for any other type.
     */
    init {
        addItemType(1005, R.layout.recycler_multi_item_goods_classify_detail4_header)
        addItemType(1007, R.layout.recycler_multi_item_goods_classify_image)
        addItemType(1009, R.layout.recycler_multi_item_goods_classify_summary)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        when (item?.itemType) {
            1005 -> {
                convertHeader(helper, item)
            }
            1007 -> {
                convertImage(helper, item)
            }
            1009 -> {
                convertSummary(helper, item)
            }
        }
    }

    /**
     * 标题
     */
    private fun convertHeader(helper: BaseViewHolder?, item: T) {
        val info = item.bean
        // Only ContemporaryArtistNewsBo beans are bound; any other bean type leaves the header
        // views untouched.
        if (info is ContemporaryArtistNewsBo) {
            val tvTitle = helper?.getView<TextView>(R.id.tvTitle)
            val ivHeader = helper?.getView<ImageView>(R.id.ivImage)
            val tvNickname = helper?.getView<TextView>(R.id.tvNickname)
            val tvTime = helper?.getView<TextView>(R.id.tvTime)

            tvTitle?.text = info.title ?: ""
            tvNickname?.text = info.getCreatorUser()?.nickName ?: ""
            tvTime?.text = DateUtils.getFriendlyTime(info.createTime ?: "")

            ivHeader?.let {

                // The avatar comes from the creator's picUrls text parsed as an image; its m field
                // is loaded, and an empty string is used when there is no creator or the parse
                // gives null.
                var imgInfo = MediaDbo.getInstance().json2Image(info.getCreatorUser()?.getPicUrls() ?: "")
                GlideHelper.getRetriever(mContext)
                        .loadString(imgInfo?.m ?: "")
                        .placeholder(ImageOptions.avatarDrawable(mContext))
                        .apply(ImageOptions.baseOptions())
                        .circleCrop()
                        .into(ivHeader)
            }
        }
    }

    /**
     * 图片
     */
    private fun convertImage(helper: BaseViewHolder?, item: T?) {
        val info = item?.bean
        if (info is GoodsContentBo) {
            val ivImage = helper?.getView<ImageView>(R.id.ivImage)
            // Width and height are read from the content string itself: width between "size=" and
            // "x", height after "x".
            val w = ImageSizeUtils.parseIntBetween(info.getContent(), "size=", "x")
            //原图高
            val height = ImageSizeUtils.parseIntAfter(info.getContent(), "x")
            val params = ivImage?.layoutParams as LinearLayout.LayoutParams
            val maxWidth = ScreenUtils.getScreenWidth() - params.leftMargin - params.rightMargin
            // The image is compared with the width the margins leave; e.g. w=1200, height=800 and
            // maxWidth=1020 give params.height = 1020*800/1200 = 680 with integer division.
            if (w > maxWidth) {
                //需要缩放
                params.height = maxWidth * height / w
                ivImage?.setAdjustViewBounds(true)
                ivImage?.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                //不缩放
                params.height = height
                ivImage?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ivImage?.setAdjustViewBounds(false)
            }
            GlideHelper.getRetriever(mContext)
                    .loadString(info.getContent())
                    .apply(ImageOptions.baseOptions())
                    .into(ivImage)
            helper?.setOnClickListener(R.id.ivImage, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A non-null meta map means the click is routed; only a null meta opens the
                    // preview.
                    info?.getMeta()?.let {
                        val mediaReleation = BannerBo()
                        try {
                            // If redirectType is absent, onClick returns with neither routing nor
                            // preview, and a non-numeric value throws NumberFormatException, which
                            // the catch below prints.
                            mediaReleation.redirectType = (info?.getMeta()?.get("redirectType") ?: return).toInt()
                            mediaReleation.redirectItemId = info?.getMeta()?.get("redirectId")
                            AppRouter.getInstance().openRouter(mediaReleation)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } ?: run {
                        startPhotoPreview(item)
                    }
                }
            })
            // BaseViewHolder's setGone takes a visibility flag, so true shows the caption and
            // false hides it.
            if (!info?.getTitle().isNullOrEmpty()) {
                helper?.setText(R.id.tvItem, info?.getTitle())
                helper?.setGone(R.id.tvItem, true)
            } else {
                helper?.setGone(R.id.tvItem, false)
            }
        }
    }

    /**
     * 摘要
     */
    private fun convertSummary(helper: BaseViewHolder?, item: T) {
        val info = item.bean
        if (info is GoodsContentBo) {
            val tvSummary = helper?.getView<WBRichTextView>(R.id.tvSummary)
            // Text size and alignment are applied before the rich text is set.
            tvSummary?.setTextSizeBySizeType(info.getSizeType())
            tvSummary?.setTextGravity(info.getAlign())
            tvSummary?.setTextToRich(info.getContent() ?: "")
        }
    }

    interface OnAgreeClickListener {
        fun onAgreeClick(data: String?, position: Int)
    }

    interface OnCommentClickListener {
        fun onCommentClick(data: String?, position: Int)
    }

    /**
     * 打开图片预览
     * @param item 被点击的图片项
     */
    private fun startPhotoPreview(item: T?) {
        // Only rows of type 1007 with a GoodsContentBo bean are collected, in list order, so
        // preview indexes count image rows only.
        val images = arrayListOf<String?>()
        var selectedPosition = -1
        data.forEach {
            val info = it.bean
            if (it.itemType == 1007) {
                if (info is GoodsContentBo) {
                    // selectedPosition is the index within images of the first row equal to the
                    // clicked item; if none matches it stays -1.
                    if (selectedPosition == -1 && it == item) {
                        selectedPosition = images.size
                    }
                    images.add(info.getContent())
                }
            }
        }
        // The same image list is passed as both list arguments.
        AppRouter.getInstance().openPhotoPreview(selectedPosition, images, images)
    }
}
