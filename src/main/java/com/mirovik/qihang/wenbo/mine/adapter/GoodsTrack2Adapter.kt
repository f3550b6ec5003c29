/*
 * Binds a browsing-history list where each entry's itemType selects one of three row layouts
 * registered in init: goods rows (1000), goods rows with an extra bottom view (1002), and date
 * header rows (10001). convert passes every row to bindItemByType, which dispatches on itemType.
 * Both goods types share showGoodsInfo for the picture, name, price, relative view time and the
 * tap that opens details. An itemType with no matching case is left unbound.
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
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.text.SimpleDateFormat

class GoodsTrack2Adapter<T : GoodsWithViewBo>(data: List<T>) : BaseMultiItemQuickAdapter<T,BaseViewHolder>(data) {

    /**
     * BaseMultiItemQuickAdapter picks the layout by the item's itemType, so these keys must equal
     * the values the items report.
     */
    init {

        addItemType(1000, R.layout.recycler_item_goods_track)
        addItemType(1002, R.layout.recycler_item_browse_track_goods_bottom)
        addItemType(10001, R.layout.recycler_item_browse_track_date)

    }


    private fun showGoodsInfo(holder: BaseViewHolder?, bo: T?) {
        val ivPicture = holder?.getView<ImageView>(R.id.ivPicture)
        val tvGoods = holder?.getView<TextView>(R.id.tvGoods)
        val tvPrice = holder?.getView<MoneyTextView>(R.id.tvPrice)
        val tvBrowseTime = holder?.getView<TextView>(R.id.tvBrowseTime)
        if (ivPicture != null) {

            val mc = MediaDbo.getInstance()

            // coverUrl holds JSON that json2Image parses, and its m value is the image loaded. A
            // missing cover or a null parse result passes an empty string to Glide.
            val imageBo = mc.json2Image(bo?.product?.coverUrl?:"")
            GlideHelper.getRetriever(mContext).loadString(imageBo?.m?:"").apply(ImageOptions.baseOptions()).into(ivPicture)
        }
        tvGoods?.text = bo?.product?.productName
        // A missing price is shown as 0.
        tvPrice?.text = "${bo?.product?.price?:0}"
        tvBrowseTime?.text = "${DateUtils.getFriendlyTime(bo?.viewTime)}"
        // The listener captures this row's bo and is replaced on every bind. A missing productId
        // opens details with 0.
        holder?.itemView?.setOnClickListener {
            AppRouter.getInstance().openGoodsDetails(bo?.product?.productId?:0)
        }
    }

    private fun bindItemByType(holder: BaseViewHolder?, bo: T?) {
        var view: View? = null
        when(bo?.itemType){
            1000 ->{
                showGoodsInfo(holder,bo)
            }

            10001 ->{
                view = holder?.getView<TextView>(com.lfflowlayout.lib.R.id.tvItem)
                // viewTime is parsed and then formatted with the same pattern, so only its leading
                // date part is shown. DateFormat.parse(String) stops reading once that pattern has
                // been matched.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val viewDate = sdf.format(sdf.parse(bo.viewTime))?:""
                if(view!=null){
                    view.text = viewDate
                }
            }
            1002 -> {
                showGoodsInfo(holder,bo)
                // Goods binding is reused, then the bottom view is forced visible on every bind,
                // whatever its layout default.
                view = holder?.getView<View>(R.id.v_consult_bottom)

                view?.visibility = View.VISIBLE
            }

        }

    }

    override fun convert(holder: BaseViewHolder?, o: T?) {
        bindItemByType(holder, o)
    }


}
