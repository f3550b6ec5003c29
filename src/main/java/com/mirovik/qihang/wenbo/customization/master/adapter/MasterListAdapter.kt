/*
 * Binds a mixed list of NodeBo wrappers to two row layouts: item type 1000 shows a MasterBo row
 * and type 1002 shows a GoodsClassifyBo row. Each row goes through convert to convertItem, which
 * picks a binder by itemType, and that binder checks the bean's runtime class before touching
 * views. Most clicks open AppRouter screens through small listener classes. The one exception is
 * the master row's custom button, which reports to the listener stored by setOnMasterClickListener
 * and calls back only if one was set before the click.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

/**
 * T is bounded to NodeBo<String, Any>, so bean can hold any object, which is why both binders
 * re-check its class with an is test.
 */
class MasterListAdapter<T : NodeBo<String, Any>> constructor(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Stays null until setOnMasterClickListener is called; while null, a custom-button click is
     * still tracked but nothing is called back.
     */
    private var masterClickListener: OnMasterClickListener? = null

    init {
        // Rows whose itemType is neither 1000 nor 1002 match no branch in convertItem and so are
        // left unbound.
        addItemType(1000, R.layout.recycler_item_master_list)
        addItemType(1002, R.layout.recycler_item_master_filter_list)
    }

    override fun convert(holder: BaseViewHolder?, item: T) {
        convertItem(holder, item)
    }

    /**
     * Public so callers can bind a holder directly; a null showData falls through the when and
     * binds nothing.
     */
    fun convertItem(holder: BaseViewHolder?, showData: T?) {
        when (showData?.itemType) {
            1000 -> bindMasterItem(holder, showData)
            1002 -> bindGoodsClassifyItem(holder, showData)
        }
    }

    /**
     * If the bean is not a MasterBo, the whole row is skipped and its views keep whatever a
     * previous bind left in them.
     */
    private fun bindMasterItem(holder: BaseViewHolder?, showData: T) {
        if (showData.bean is MasterBo) {
            val masterBo = showData.bean as MasterBo?
            var ivGoodsImage = holder?.getView<ImageView>(R.id.iv_home_goods_image)
            var tvMasterName = holder?.getView<TextView>(R.id.tvMasterName)
            var tvTime = holder?.getView<TextView>(R.id.tvTime)
            var tvStyle = holder?.getView<TextView>(R.id.tvStyle)
            var tvSize = holder?.getView<TextView>(R.id.tvSize)
            var tvPrice = holder?.getView<TextView>(R.id.tvPrice)
            var tvCustom = holder?.getView<TextView>(R.id.tvCustom)
            // A missing cover or a missing m value gives loadImage an empty string rather than
            // null.
            val imageBo = MediaDbo.getInstance().json2Image(masterBo?.coverUrl)
            if (ivGoodsImage != null) {
                loadImage(ivGoodsImage, imageBo?.m ?: "")
            }
            if (tvMasterName != null) {
                val masterName = masterBo?.artistTitle ?: ""
                val title = masterBo?.title ?: ""
                // The trailing space is kept, so artistTitle "Li" with title "Pine" shows "Li Pine
                // ", and two null fields show two spaces.
                val name = "$masterName $title "
                tvMasterName.text = name
            }
            if (tvTime != null) {
                val dynasty = masterBo?.dynasty ?: ""
                tvTime.text = dynasty
            }
            if (tvStyle != null) {
                val mountStyle = masterBo?.mountStyle ?: ""
                tvStyle.text = mountStyle
            }
            if (tvSize != null) {
                val size = masterBo?.size ?: ""
                tvSize.text = size
            }
            if (tvPrice != null) {
                val price = masterBo?.price ?: ""
                tvPrice.text = price
            }

            if (tvCustom != null) {
                // The click handler captures this bind's holder and masterBo, and each rebind of a
                // recycled view replaces it with a new one.
                tvCustom.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Tracker.ClickTracker.onMasterCustomClick()
                        masterClickListener?.onMasterClick(holder, masterBo)
                    }
                })
            }

            // The whole row opens the detail screen, while the custom button reports through
            // masterClickListener instead.
            holder?.itemView?.setOnClickListener(MasterItemClickListener(masterBo))
        }
    }

    private fun bindGoodsClassifyItem(holder: BaseViewHolder?, showData: T) {
        if (showData.bean is GoodsClassifyBo) {
            val goodsClassifyBo = showData.bean as GoodsClassifyBo?
            var ivGoodsImage = holder?.getView<ImageView>(R.id.iv_home_goods_image)
            var tvTitle = holder?.getView<TextView>(R.id.tvTitle)
            var tvDesign = holder?.getView<TextView>(R.id.tvDesign)
            var tvAmount = holder?.getView<TextView>(R.id.tvAmount)
            var tvCustom = holder?.getView<TextView>(R.id.tvCustom)
            // front color type 1 shows white text, anything else dark text
            when (goodsClassifyBo?.frontColorType) {
                1 -> setWhiteStyle(holder)
                2 -> setBlackStyle(holder)
                else -> setBlackStyle(holder)
            }
            val imageBo = MediaDbo.getInstance().json2Image(goodsClassifyBo?.coverUrl)
            if (ivGoodsImage != null) {
                loadImage(ivGoodsImage, imageBo?.m ?: "")
            }
            if (tvTitle != null) {
                val masterName = goodsClassifyBo?.artistTitle ?: ""
                val title = goodsClassifyBo?.title ?: ""
                // Unlike the master row, no trailing space is added here.
                val name = "$masterName $title"
                tvTitle.text = name
            }
            if (tvDesign != null) {
                val summary = goodsClassifyBo?.summary ?: ""
                tvDesign.text = summary
            }
            if (tvAmount != null) {
                val levelName = goodsClassifyBo?.levelName ?: ""
                tvAmount.text = levelName
            }
            val id = goodsClassifyBo?.manualCustomizeId ?: "0"
            // A null or non-numeric manualCustomizeId, such as "", counts as 0, which hides the
            // button.
            val startFrom = id.toIntOrNull() ?: 0
            // For example, "12" parses to 12 and shows the button, while "-3" parses but fails
            // this test and hides it.
            if (startFrom > 0) {
                tvCustom?.visibility = View.VISIBLE
            } else {
                tvCustom?.visibility = View.GONE
            }
            // The listener is set even when the button is hidden and passes the raw
            // manualCustomizeId, not the parsed number.
            tvCustom?.setOnClickListener(GoodsFilterClickListener(goodsClassifyBo))
            holder?.itemView?.setOnClickListener(GoodsClassifyClickListener(goodsClassifyBo))
        }
    }

    fun setOnMasterClickListener(listener: OnMasterClickListener) {
        masterClickListener = listener
    }

    /**
     * Both row types use the same placeholder and round only the left corners of the image.
     */
    private fun loadImage(view: ImageView, url: String) {
        GlideHelper.getRetriever(mContext).load(url).apply(ImageOptions.loadHolder(mContext))
            .apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.LEFT))
            .into(view)
    }

    /**
     * Every 1002 bind sets one of the two styles, so a recycled row that was white does not keep
     * white text for a dark-text item.
     */
    private fun setBlackStyle(holder: BaseViewHolder?) {
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_333333))
        holder?.setTextColor(R.id.tvDesign, ContextCompat.getColor(mContext, R.color.c_333333))
    }

    private fun setWhiteStyle(holder: BaseViewHolder?) {
        holder?.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.c_ffffff))
        holder?.setTextColor(R.id.tvDesign, ContextCompat.getColor(mContext, R.color.c_ffffff))
    }

    /**
     * Only the master custom button uses this callback, and it receives the bound holder together
     * with the row's MasterBo.
     */
    interface OnMasterClickListener {
        fun onMasterClick(holder: BaseViewHolder?, bo: MasterBo?)
    }

    internal class MasterItemClickListener(private val bo: MasterBo?) : View.OnClickListener {
        override fun onClick(v: View?) {
            Tracker.ClickTracker.onMasterItemClick()
            // A null bo or id opens the detail screen with "0".
            AppRouter.getInstance().openMasterCustomDetail((bo?.id?.toInt() ?: 0).toString())
        }
    }

    internal class GoodsFilterClickListener(private val bo: GoodsClassifyBo?) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null bo or manualCustomizeId opens the order screen with an empty string.
            AppRouter.getInstance().openCustomPlaceOrder(bo?.manualCustomizeId ?: "")
        }
    }

    internal class GoodsClassifyClickListener(private val bo: GoodsClassifyBo?) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null bo or id opens the classify screen with 0.
            AppRouter.getInstance().openGoodsClassify2(bo?.id?.toInt() ?: 0)
        }
    }

}
