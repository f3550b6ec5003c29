/*
 * Renders an order-confirmation list that mixes brand headers, goods rows and crowdfunding rows.
 * Each row is a NodeBo: its itemType picks a layout registered in init, and its bean carries the
 * data. convert dispatches on itemType to one of three binders. Each binder checks the bean's
 * runtime class before filling views, so a bean of the wrong class leaves the row unfilled. Goods
 * and crowdfunding rows attach click listeners that open the matching detail page through
 * AppRouter. Images are parsed from JSON by MediaDbo and loaded with Glide using the base options.
 */
package com.mirovik.qihang.wenbo.order.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo
import com.mirovik.qihang.wenbo.pojo.bo.ShoppingCartBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 *
 * 确认订单适配器
 */
class OrderConfirmAdapter<T : NodeBo<String, Any>>(data: MutableList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Runs for each bound row; any itemType other than 1000, 1001 or 1004 matches no branch and
     * binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: T) {
        when (item.itemType) {
            1000 -> {
                // 品牌行高度置 0
                val itemView = helper?.itemView
                // The brand row is collapsed to zero height, so it takes no space even though its
                // name and logo are still bound below. The null check skips this when the view has
                // no layout params.
                val layoutParams = itemView?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = 0
                }
                convertBrandLayout(helper, item)
            }

            1001 -> {
                convertGoodsLayout(helper, item)
            }

            1004 -> {
                convertCrowdFundingLayout(helper, item)
            }
        }
    }

    private fun convertBrandLayout(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is ShoppingCartBo) {

            holder?.setText(R.id.tvItem, bean.brandName ?: "")

            // logoUrl holds JSON that MediaDbo turns into an image object. When that yields null,
            // Glide is given an empty string instead.
            val imageBo = MediaDbo.getInstance().json2Image(bean.logoUrl)
            val ivBrand = holder?.getView<ImageView>(R.id.ivBrand)
            if (ivBrand != null) {
                GlideHelper.getRetriever(mContext)
                        .loadString(imageBo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivBrand)
            }
        }
    }

    private fun convertGoodsLayout(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is SKUBo) {

            val imageBo = MediaDbo.getInstance().json2Image(bean.coverUrl)
            val ivBrand = holder?.getView<ImageView>(R.id.ivBrand)
            if (ivBrand != null) {
                GlideHelper.getRetriever(mContext)
                        .loadString(imageBo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivBrand)
            }

            holder?.setText(R.id.tvItem, bean.productName ?: "")
            holder?.setText(R.id.tvDesc, bean.skuName ?: "")

            // The price is shown via plain toString with no currency formatting. A count of 3
            // shows as "x3".
            holder?.setText(R.id.tvPrice, bean.price.toString())
            holder?.setText(R.id.tvCount, "x${bean.num}")
        }

        // The listener is attached even when the bean is not an SKUBo; in that case a tap opens
        // nothing.
        holder?.itemView?.setOnClickListener(SkuClickListener(bean))
    }

    /**
     * The bean is kept as Any?, so the SKUBo check happens again at tap time.
     */
    private class SkuClickListener(private val bean: Any?) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (bean is SKUBo) {
                // Items with customizedType 2 ignore taps; every other SKU opens its goods detail
                // page by productId.
                if (bean.customizedType == 2) {
                    //不能点击
                } else {
                    AppRouter.getInstance().openGoodsDetails(bean.productId)
                }
            }
        }
    }

    private fun convertCrowdFundingLayout(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is CrowdFundingBo) {

            val imageBo = MediaDbo.getInstance().json2Image(bean.coverUrl)
            val ivBrand = holder?.getView<ImageView>(R.id.ivBrand)
            if (ivBrand != null) {
                GlideHelper.getRetriever(mContext)
                        .loadString(imageBo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivBrand)
            }

            holder?.setText(R.id.tvItem, bean.crowdFundingName ?: "")
            holder?.setText(R.id.tvDesc, bean.caption ?: "")

            // minAmount and amount fill the same price and count views the goods row uses, so an
            // amount of 2 shows as "x2".
            holder?.setText(R.id.tvPrice, bean.minAmount.toString())
            holder?.setText(R.id.tvCount, "x${bean.amount}")
        }

        // As with goods rows, the listener is set whatever the bean's class, and it only acts for
        // a CrowdFundingBo.
        holder?.itemView?.setOnClickListener(CrowdFundingClickListener(bean))
    }

    private class CrowdFundingClickListener(private val bean: Any?) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (bean is CrowdFundingBo) {
                AppRouter.getInstance().openCrowdFundingDetail(bean.crowdFundingId)
            }
        }
    }

    /**
     * These type keys must match the branches in convert; a row whose itemType is not registered
     * here has no layout to inflate.
     */
    init {
        addItemType(1000, R.layout.recycler_multi_item_order_confirm_brand)
        addItemType(1001, R.layout.recycler_multi_item_order_confirm_goods)
        addItemType(1004, R.layout.recycler_multi_item_order_confirm_crowd_funding)
    }
}
