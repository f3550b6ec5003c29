/*
 * Binds each product review to a row: star rating, round avatar, masked nickname, friendly time,
 * text and photo tags. Missing fields are replaced with an empty string or an empty list before
 * binding, so no view receives null from the review.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.widget.ImageView
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFTagLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.TextMasker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 商品评价列表
 */
class EvaluatedAdapter(data: List<Comment3Bo>) :
        BaseQuickAdapter<Comment3Bo, BaseViewHolder>(R.layout.recycler_item_evaluated, data) {

    override fun convert(holder: BaseViewHolder?, item: Comment3Bo?) {
        item ?: return
        // voteValue 以十分之一星为单位，45 显示为 4.5
        holder?.getView<RatingBar>(R.id.ratingBar)?.rating = item.voteValue.toFloat() / 10
        // A missing picUrls is parsed as an empty string. The m field of the parsed image is
        // loaded, and an empty string is used when the parse gives null.
        val avatar = MediaDbo.getInstance().json2Image(item.userInfo?.picUrls ?: "")
        holder?.getView<ImageView>(R.id.ivAvatar)?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(avatar?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(it)
        }
        // The nickname always goes through TextMasker before it is shown.
        holder?.setText(R.id.tvNickName, TextMasker.maskText(item.userInfo?.nickName ?: ""))
        holder?.setText(R.id.tvTime, DateUtils.getFriendlyTime(item.commentTime ?: ""))
        holder?.setText(R.id.tvContent, item.content ?: "")
        val photos = item.photoList ?: ArrayList()
        // The photo list fills both PhotoTagAdapter arguments; a missing list is passed on as a
        // new empty list.
        holder?.getView<LFTagLayout>(R.id.labelContainer)?.setAdapter(GoodsDetailsAdapter.PhotoTagAdapter(photos, photos))
    }
}
