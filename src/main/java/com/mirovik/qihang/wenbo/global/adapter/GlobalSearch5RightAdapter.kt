/*
 * Binds a two-type search result list in which each node's bean is drawn either as a category row
 * or as a special topic row. The item type code picks the row's layout in init and its bind branch
 * in convertByType. The bean is type-checked before binding, so a bean of the wrong class sets
 * nothing on the row. Images load through Glide with rounded corners: category logos round all
 * corners, while special rows put the cover on the left corners and a color block on the right
 * corners. Row clicks go to one of two listeners, and each listener does nothing until its setter
 * is called.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

/**
 * Description: 全局搜索 第五版
 */
class GlobalSearch5RightAdapter<T : NodeBo<String, Any>>(data: List<T>?)
    : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * Its json2Image result's m value is used as the image URL for both row kinds.
     */
    private val mMediaDbo: MediaDbo = MediaDbo.getInstance()

    init {
        // 1012: special topic item, 1001: common category item
        addItemType(1012, R.layout.item_global_search5_right_special)
        // These codes must match the branches in convertByType; any other itemType has no layout
        // here.
        addItemType(1001, R.layout.item_global_search5_right_common)
    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        convertByType(helper, item)
    }

    private fun setSpecial(holder: BaseViewHolder?, bo: SpecialBo?) {
        // A null bean or a null field is printed as the text "null" by the string template.
        holder?.setText(R.id.tvLab, "${bo?.tags}")
        holder?.setText(R.id.tvName, "${bo?.title}")
        val ivBackground = holder?.getView<ImageView>(R.id.ivBackground)
        val ivForeground = holder?.getView<ImageView>(R.id.tvForeground)
        // A null colour becomes "", and parseColor throws on that or on any unknown format, so the
        // fallback is white: "#FF0000" gives red, while null gives white.
        val bgColor = try {
            Color.parseColor(bo?.frontBgColor ?: "")
        } catch (e: Exception) {
            Color.WHITE
        }
        if (ivForeground != null) {
            loadColor(ivForeground, bgColor)
        }
        loadLeftImage(ivBackground, mMediaDbo.json2Image(bo?.coverUrl)?.m)
    }

    private fun setCommon(holder: BaseViewHolder?, bo: GoodsClassifyBo?) {
        holder?.setText(R.id.tvName, "${bo?.categoryName}")
        val ivBackground = holder?.getView<ImageView>(R.id.ivBackground)
        loadImage(ivBackground, mMediaDbo.json2Image(bo?.logo)?.m, RoundedCornersTransformation.CornerType.ALL)
    }

    private fun loadLeftImage(ivBackground: ImageView?, url: String?) {
        loadImage(ivBackground, url, RoundedCornersTransformation.CornerType.LEFT)
    }

    private fun loadImage(iv: ImageView?, url: String?, type: RoundedCornersTransformation.CornerType) {
        // With no view or no URL, nothing is loaded, so the view keeps whatever image it already
        // had.
        if (iv != null && url != null) {
            GlideHelper.getRetriever(mContext).load(url)
                    .apply(ImageOptions.cornerOptions(type)).into(iv)
        }
    }

    private fun loadColor(ivForeground: ImageView, bgColor: Int?) {
        if (bgColor != null) {
            // The same colour drawable is both the source and the placeholder, so the block shows
            // that colour before the corner transform finishes.
            GlideHelper.getRetriever(mContext).load(ColorDrawable(bgColor))
                    .apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.RIGHT, ColorDrawable(bgColor)))
                    .into(ivForeground)
        }
    }

    private fun setListener(holder: BaseViewHolder?, bo: SpecialBo) {
        holder?.itemView?.setOnClickListener {
            mOnSpecialClickListener?.onSpecialClick(bo)
        }
    }

    fun convertByType(helper: BaseViewHolder?, item: T) {
        // A type other than 1001 or 1012 matches no branch and the row is left unbound.
        when (item.itemType) {
            1001 -> {
                val bo = item.bean
                if (bo is GoodsClassifyBo) {
                    setCommon(helper, bo)
                    setCommonListener(helper, bo)
                }
            }
            1012 -> {
                val bo = item.bean
                if (bo is SpecialBo) {
                    setSpecial(helper, bo)
                    setListener(helper, bo)
                }
            }
        }
    }

    private fun setCommonListener(holder: BaseViewHolder?, bo: GoodsClassifyBo) {
        holder?.itemView?.setOnClickListener {
            mOnItemClickListener?.onItemClick(bo)
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, the safe call makes category
     * clicks do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(bo: GoodsClassifyBo?)
    }

    private var mOnSpecialClickListener: OnSpecialClickListener? = null

    interface OnSpecialClickListener {
        fun onSpecialClick(bo: SpecialBo?)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun setOnSpecialClickListener(onSpecialClickListener: OnSpecialClickListener) {
        this.mOnSpecialClickListener = onSpecialClickListener
    }
}
