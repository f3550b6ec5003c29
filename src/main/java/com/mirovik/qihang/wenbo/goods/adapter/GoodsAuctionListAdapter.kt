/*
 * Binds auction lots to rows showing the cover image, title, starting price and valuation, and
 * opens the lot's detail page on tap.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 艺术拍品列表，点击进入拍品详情
 */
class GoodsAuctionListAdapter(data: List<GoodsAuctionBo>) :
        BaseQuickAdapter<GoodsAuctionBo, BaseViewHolder>(R.layout.recycler_item_goods_auction, data) {

    override fun convert(holder: BaseViewHolder?, item: GoodsAuctionBo?) {
        item ?: return
        // coverUrl is parsed by MediaDbo into an image whose m field is loaded. Empty strings
        // stand in for a missing URL or a missing parse result.
        val image = MediaDbo.getInstance().json2Image(item.coverUrl ?: "")
        holder?.getView<ImageView>(R.id.ivImage)?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(image?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(it)
        }
        holder?.setText(R.id.tvName, item.title ?: "")
        // Both prices go through formatAmount with 0 as its second argument; the label and the ¥
        // sign are added around its result.
        holder?.setText(R.id.tvPrice, "起拍价：¥${MoneyUtils.formatAmount(item.startPrice, 0)}")
        holder?.setText(R.id.tvValuation, "估价：¥${MoneyUtils.formatAmount(item.valuation, 0)}")
        // The listener is set on each bind, so a recycled row opens the item it currently shows.
        holder?.itemView?.setOnClickListener { AppRouter.getInstance().openGoodsAuctionDetail(item.id) }
    }
}
