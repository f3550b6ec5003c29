/*
 * A RecyclerView adapter that shows the goods rows of a crowdfunding order. Each row's name, title
 * and cover come from its own item, while quantity and unit price come from one shared
 * order-details object. Tapping any row routes to that crowdfunding's detail page by its id.
 */
package com.mirovik.qihang.wenbo.order.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderDetailsBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CrowdFundingOrderDetailsAdapter<T : CrowdFundingBo> (data: List<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Shared by every row, so all rows show the same quantity and price. While it is null, the
     * string templates render the text "null", for example "×null".
     */
    private var crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo? = null
    private var mOnReturnClickListener: OnReturnClickListener? = null //退货监听器

    init {
        addItemType(1000, R.layout.recycler_item_crowd_funding_order_details_goods)
    }

    /**
     * 设置商品
     */
    private fun convertGoods(holder: BaseViewHolder?, bo: T) {
        // Rows of any other type skip field binding but still get the click handler below.
        if (bo.itemType == 1000) {
            holder?.setText(
                R.id.tvCount, "×${crowdFundingOrderDetailsBo?.quantity}"
            )
            holder?.setText(R.id.tvGoods, "${bo.crowdFundingName}")
            holder?.setText(R.id.tvGoodsDetails, "${bo.title}")
            holder?.setText(R.id.tvPrice, "${crowdFundingOrderDetailsBo?.unitPrice}")
            val ivGoods = holder?.getView<ImageView>(R.id.ivGoods)
            // coverUrl holds JSON that is parsed into an image. A null URL becomes an empty
            // string, and a missing image or "m" value loads "".
            val image = MediaDbo.getInstance().json2Image(bo.coverUrl ?: "")
            ivGoods?.run {
                GlideHelper.getRetriever(mContext)
                    .loadString(image?.m ?: "")
                    .apply(ImageOptions.baseOptions())
                    .into(this)
            }

            holder?.setBackgroundColor(R.id.llItem, ContextCompat.getColor(mContext, R.color.c_ffffff))

        }
        // Attached for every item type and replaces any listener left on a recycled view.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppRouter.getInstance().openCrowdFundingDetail(bo.crowdFundingId)

            }
        })
    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        convertGoods(helper, item)
    }

    /**
     * 添加对象  单一
     */
    fun setCrowdFunding(crowdFundingOrderDetailsBo: CrowdFundingOrderDetailsBo?) {
        // Nothing is refreshed here, so rows that are already bound keep their old text until the
        // adapter is notified.
        this.crowdFundingOrderDetailsBo = crowdFundingOrderDetailsBo
    }

    fun setOnReturnClickListener(onReturnClickListener: OnReturnClickListener?) {
        this.mOnReturnClickListener = onReturnClickListener
    }

    interface OnReturnClickListener {
        fun onReturnClick(holder: BaseViewHolder?, crowdFundingBo: CrowdFundingBo)
    }

}
