/*
 * Binds NodeBo rows that carry SpecialBo data into one of two layouts chosen by item type: 1018
 * for the search-list layout and 1012 for the series-list layout. convert passes each row to
 * bindNode, which casts the node's bean to SpecialBo, fills the matching layout and attaches a row
 * click that forwards to the listener set through setOnElementClickListener. Cover images load
 * through GlideHelper after MediaDbo turns the stored cover string into an image object. Each
 * method except the constructor first offers itself to a Robust patch via changeQuickRedirect and
 * returns early when the patch handles it.
 */
package com.mirovik.qihang.wenbo.brand.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation

/**
 * @Description: 衍生品系列的Adapter
 */
class SpecialAdapter<T : NodeBo<String, Any>> : BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Null until setOnElementClickListener is called, so clicks before then do nothing.
     */
    private var onElementClickListener: OnElementClickListener? = null
    val mediaDbo: MediaDbo = MediaDbo.getInstance()

    /**
     * Only these two types have a layout registered here.
     */
    constructor(data: List<T>?) : super(data) {
        addItemType(1018, R.layout.recycler_item_goods_search_list2_series_special)
        addItemType(1012, R.layout.recycler_item_goods_list2_series_special)
    }

    override fun convert(helper: BaseViewHolder?, item: T) {
        // If a Robust patch is installed and reports this method index (1859) as supported, the
        // patch has already run and the original body is skipped; every method below opens with
        // the same guard under its own index.
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1859, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindNode(helper, item)
    }

    fun bindNode(helper: BaseViewHolder?, t: T) {
        if (PatchProxy.proxy(arrayOf(helper, t), this, changeQuickRedirect, false, 1858, arrayOf(BaseViewHolder::class.java, NodeBo::class.java), Void.TYPE).isSupported) {
            return
        }

        // Types other than the two registered ones fall through with nothing bound.
        when (t.getItemType()) {
            1018 -> {
                // A bean that is not a SpecialBo is skipped, so nothing in the holder is set or
                // reset for that row.
                val item = t.bean as? SpecialBo
                if (item != null) {
                    setSearchSeriesSpecial(helper, item)
                    bindItemClick(helper, item)
                }
            }
            1012 -> {
                val item = t.bean as? SpecialBo
                if (item != null) {
                    setSeriesSpecial(helper, item)
                    bindItemClick(helper, item)
                }
            }

        }
    }

    private fun bindItemClick(helper: BaseViewHolder?, item: SpecialBo) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1860, arrayOf(BaseViewHolder::class.java, SpecialBo::class.java), Void.TYPE).isSupported) {
            return
        }
        // A new listener is set on every bind, so a click always carries the item bound to this
        // holder at that moment. The listener field is read at click time, so a listener set after
        // binding still applies.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1864, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                onElementClickListener?.onElementClick(helper, item)
            }

        })
    }

    /**
     * 设置系列下的搜索衍生品配置
     */
    private fun setSearchSeriesSpecial(helper: BaseViewHolder?, item: SpecialBo) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1861, arrayOf(BaseViewHolder::class.java, SpecialBo::class.java), Void.TYPE).isSupported) {
            return
        }
        helper?.setText(R.id.tvTitle, item.title ?: "")
        helper?.setText(R.id.tvSummary, item.summary ?: "")
        // Example: a refCount of 12 shows as "12件商品".
        helper?.setText(R.id.tvCount, "${item.refCount}件商品")
        val mImage = helper?.getView<ImageView>(R.id.ivImg)
        if (mImage != null) {
            // A null coverUrl becomes an empty string before json2Image. If json2Image yields
            // null, the ?. chain passes null to load instead of its m value.
            GlideHelper.getRetriever(mContext).load(MediaDbo.getInstance().json2Image(item.coverUrl ?: "")?.m).apply(ImageOptions.roundedHolderOptions()).into(mImage)
        }
    }

    /**
     * 设置系列下的衍生品配置
     */
    private fun setSeriesSpecial(helper: BaseViewHolder?, item: SpecialBo) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 1862, arrayOf(BaseViewHolder::class.java, SpecialBo::class.java), Void.TYPE).isSupported) {
            return
        }
        val mImage = helper?.getView<ImageView>(R.id.ivSeriesCover)
        val mColorImage = helper?.getView<ImageView>(R.id.ivColor)
        val mTagText = helper?.getView<TextView>(R.id.tvTitle)
        val mContentText = helper?.getView<TextView>(R.id.tvSummary)
        // In this layout tvTitle shows the tags and tvSummary shows the title, unlike the search
        // layout where they hold the title and summary.
        mTagText?.text = item.tags ?: ""
        mContentText?.text = item.title ?: ""

        // Color.parseColor throws for an empty or malformed string, including a null frontBgColor
        // turned into "", and those cases fall back to the c_f4f4f4 resource colour. For example,
        // "#FF8800" parses directly.
        val mImageBgColorInt = try {
            val mImageBgColor = item.frontBgColor ?: ""
            Color.parseColor(mImageBgColor)
        } catch (e: Exception) {
            ContextCompat.getColor(mContext, R.color.c_f4f4f4)
        }
        if (mColorImage != null) {
            // The colour block is loaded through Glide as a ColorDrawable rounded with
            // CornerType.RIGHT, while the cover below uses CornerType.LEFT.
            GlideHelper.getRetriever(mContext).load(ColorDrawable(mImageBgColorInt))
                    .apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.RIGHT, ColorDrawable(mImageBgColorInt)))
                    .into(mColorImage)
        }

        if (mImage != null) {
            GlideHelper.getRetriever(mContext).load(MediaDbo.getInstance().json2Image(item.coverUrl
                    ?: "")?.m).apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.LEFT))
                    .into(mImage)
        }
    }

    /**
     * 条目点击回调接口
     */
    interface OnElementClickListener {
        /**
         * Receives the holder and the SpecialBo bound to it when the row was clicked.
         */
        fun onElementClick(helper: BaseViewHolder?, item: SpecialBo)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnElementClickListener(onElementClickListener: OnElementClickListener) {
        if (PatchProxy.proxy(arrayOf(onElementClickListener), this, changeQuickRedirect, false, 1863, arrayOf(OnElementClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        this.onElementClickListener = onElementClickListener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
