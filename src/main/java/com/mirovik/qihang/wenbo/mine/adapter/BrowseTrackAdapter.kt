/*
 * Binds browsing-history rows of three kinds, chosen by each item's itemType: goods, goods that
 * close a group, and a date header. convert hands each item to bindItem, which sends both goods
 * kinds through showGoodsInfo and formats the date row itself. Tapping a goods row goes to
 * ProductClickListener, which opens that product's detail page.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.text.SimpleDateFormat

class BrowseTrackAdapter<T: GoodsWithViewBo> (data: MutableList<T>) : BaseMultiItemQuickAdapter <T, BaseViewHolder>(data) {


    private fun showGoodsInfo(holder: BaseViewHolder?, bo: T?) {
        val ivGoods = holder?.getView<ImageView>(R.id.ivImage)
        val tvGoodsName = holder?.getView<TextView>(R.id.tvGoods)
        val tvGoodsPrice = holder?.getView<MoneyTextView>(R.id.tvPrice)
        if (ivGoods != null) {
            // The cover URL field holds JSON that MediaDbo turns into an image object, and its m
            // value is the URL that gets loaded; an empty string is passed when either the JSON or
            // m is missing.
            val image = MediaDbo.getInstance().json2Image(bo?.product?.coverUrl ?: "")
            GlideHelper.getRetriever(mContext).loadString(image?.m ?: "")
                .apply(ImageOptions.baseOptions()).into(ivGoods)
        }
        tvGoodsName?.text = bo?.product?.productName
        // A null product shows 0 as the price text.
        tvGoodsPrice?.text= "${bo?.product.let { product -> if (product != null) product.price else 0 }}"
        holder?.itemView?.setOnClickListener(ProductClickListener(bo))
    }

    class ProductClickListener(private val bo: GoodsWithViewBo?) : View.OnClickListener{
        override fun onClick(v: View?) {
            // Falls back to product id 0 when the item or its product is null.
            AppRouter.getInstance().openGoodsDetails(bo?.product?.productId ?: 0)
        }

    }

    fun bindItem(holder: BaseViewHolder?, bo: T?) {
        var ivBottomDate: TextView?=null
        when(bo?.itemType){
            1000 -> {
                //商品
                showGoodsInfo(holder,bo)
            }
            1002 ->{
                //底部商品，显示分隔线
                showGoodsInfo(holder,bo)
                holder?.getView<View>(R.id.vLine)?.visibility= View.VISIBLE
            }
            10001 ->{
                //日期
                ivBottomDate = holder?.getView(R.id.tvItem)
                var format=SimpleDateFormat("yyyy-MM-dd")
                // Parsing and then formatting with the same pattern keeps only the leading
                // year-month-day part of viewTime and drops any time text after it.
                var time=format.format(format.parse(bo.viewTime))
                ivBottomDate?.text=time?:""
            }

        }

    }

    /**
     * Each code links one itemType value to the layout that bindItem then fills, so these codes
     * must match the cases handled in bindItem.
     */
    init {
        addItemType(1000, R.layout.recycler_item_browse_track_goods)
        addItemType(1002, R.layout.recycler_item_browse_track_goods_bottom)
        addItemType(10001, R.layout.recycler_item_browse_track_date)
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        bindItem(holder,item)
    }
}
