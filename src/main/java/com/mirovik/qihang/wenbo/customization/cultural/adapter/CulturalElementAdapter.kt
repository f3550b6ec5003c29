/*
 * Binds each cultural element into a list row: its design image is loaded with a center crop and
 * 3dp rounded corners, then the title, new badge, price area and optional author line are set from
 * the item. Each row gets a click listener holding the bound item, which logs a click event chosen
 * by material type and opens the detail screen by id. showSubtitle is read on every bind, so
 * changing it only affects rows bound afterwards.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class CulturalElementAdapter(layoutId: Int, data: MutableList<CulturalElementBo>) :
    BaseQuickAdapter<CulturalElementBo, BaseViewHolder>(layoutId, data) {

    /**
     * When false, the author line stays hidden even for material type 2 items.
     */
    var showSubtitle: Boolean = true

    override fun convert(helper: BaseViewHolder?, item: CulturalElementBo?) {
        val ivImage = helper?.getView<ImageView>(R.id.iv_image)
        val ivNew = helper?.getView<ImageView>(R.id.ivNew)
        val tvTitle = helper?.getView<TextView>(R.id.tv_title)
        val tvFree = helper?.getView<TextView>(R.id.tv_tag)
        val tvNowPrice = helper?.getView<TextView>(R.id.tv_now_price)
        val tvEarlyPrice = helper?.getView<TextView>(R.id.tv_origin_price)
        val tvAuthor = helper?.getView<TextView>(R.id.tvAuthor)

        ivImage?.let {
            // designPicUrl is parsed as JSON into an image object, and only its m value is passed
            // to the loader.
            val imageBo = MediaDbo.getInstance().json2Image(item?.designPicUrl)
            GlideHelper.getRetriever(mContext)
                .loadString(imageBo?.m)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(ConvertUtils.dp2px(3f))
                        )
                )
                .into(it)
        }

        tvTitle?.text = item?.title
        // A null item or null isNew falls back to 0, so the badge shows only when isNew is exactly
        // 1.
        ivNew?.visibility = if (item?.isNew ?: 0 == 1) View.VISIBLE else View.GONE
        // Type 0 shows the plain price, type 1 shows only the free tag, and type 2 shows both
        // prices; for example discountPrice 80 and price 100 show "80积分" with "100积分" struck
        // through.
        when (item?.activityType) {
            0 -> { // 非活动价格
                tvNowPrice?.visibility = View.VISIBLE
                tvEarlyPrice?.visibility = View.GONE
                tvFree?.visibility = View.GONE
                tvNowPrice?.text = item.price.toString() + "积分"
            }
            1 -> {
                tvNowPrice?.visibility = View.GONE
                tvEarlyPrice?.visibility = View.GONE
                tvFree?.visibility = View.VISIBLE
            }
            2 -> { // 活动 显示活动价 和原价
                tvNowPrice?.visibility = View.VISIBLE
                tvEarlyPrice?.visibility = View.VISIBLE
                tvFree?.visibility = View.GONE
                tvNowPrice?.text = item.discountPrice.toString() + "积分"
                tvEarlyPrice?.text = item.price.toString() + "积分"
                // OR-ing the flag keeps any paint flags already set on the view.
                tvEarlyPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            }
        }

        // The text is cleared in the other branch so a reused row does not keep an earlier author
        // name.
        if (item?.materialType == 2 && showSubtitle) {
            tvAuthor?.visibility = View.VISIBLE
            tvAuthor?.text = item.userInfo.nickName
        } else {
            tvAuthor?.visibility = View.GONE
            tvAuthor?.text = null
        }

        // A new listener is attached on every bind, so the click always refers to the item
        // currently shown.
        helper?.itemView?.setOnClickListener(CulturalElementClickListener(item))
    }

    internal class CulturalElementClickListener(private val bo: CulturalElementBo?) : View.OnClickListener {

        override fun onClick(v: View) {
            bo?.let {
                // Material type 1 is logged as an official element click; every other value is
                // logged as a user element click.
                if (it.materialType == 1) {
                    ClickTracker.trackOfficialElementClick()
                } else {
                    ClickTracker.trackUserElementClick()
                }
                AppRouter.getInstance().openCulturalElementDetails(it.id.toString())
            }
        }
    }
}
