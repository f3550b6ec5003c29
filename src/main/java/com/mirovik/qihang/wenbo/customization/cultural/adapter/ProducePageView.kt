/*
 * Builds one page view holding a two-column grid of templates, each row showing a title and a
 * rounded cover image. The caller adds getView to its own container and fills or clears the grid
 * through setData, or reaches the adapter directly through getAdapter.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * One template page of the cultural home: the templates of one sort type in a two-column grid.
 */
class ProducePageView(layoutInflater: LayoutInflater, parent: ViewGroup) {

    /**
     * Inflated against parent for its layout params but not attached; adding it to a container is
     * left to the caller.
     */
    private val view: View = layoutInflater.inflate(R.layout.page_cultural_produce, parent, false)

    private val adapter = object : BaseQuickAdapter<CulturalTemplateBo, BaseViewHolder>(R.layout.recycler_item_cultural_produce) {
        override fun convert(helper: BaseViewHolder, item: CulturalTemplateBo) {
            // A null title shows as empty text.
            helper.setText(R.id.tvTitle, item.title ?: "")
            val ivCover = helper.getView<ImageView>(R.id.ivCover)
            // The cover string goes through json2Image and its m value is loaded; a null at any
            // step falls back to an empty string.
            GlideHelper.getRetriever(mContext)
                .loadString(MediaDbo.getInstance().json2Image(item.coverUrl ?: "")?.m ?: "")
                .apply(ImageOptions.roundedPlaceholderOptions())
                .into(ivCover)
        }
    }

    init {
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        // Two templates per row, using the parent's context.
        recycler.layoutManager = GridLayoutManager(parent.context, 2)
        recycler.adapter = adapter
    }

    fun getView(): View {
        return view
    }

    fun getAdapter(): BaseQuickAdapter<CulturalTemplateBo, BaseViewHolder> {
        return adapter
    }

    /**
     * A null list empties the page.
     */
    fun setData(list: List<CulturalTemplateBo>?) {
        adapter.setNewData(list)
    }
}
