/*
 * Binds each local folder to a list row that shows its name, its image count, a cover thumbnail
 * and a selection icon. The selection is one cover path string. setCurrentCatalog sets it from
 * outside, and tapping a row overwrites it before the tapped item is passed to the registered
 * listener. The rows' icons reflect a new selection only when rows are bound again, for example
 * after notifyDataSetChanged.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/*
* 目录 适配器
* */
class PhotoAlbumCatalogAdapter<T : NativeFile> constructor(layoutResId: Int, data: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {
    private var clickListener: PhotoAlbumCatalogClickListener? = null
    /**
     * Holds the cover path of the selected folder, not its name. A null value here matches any
     * item whose coverPath is also null.
     */
    private var currentCatalog: String? = null
    override fun convert(helper: BaseViewHolder, item: T) {
        bindItem(helper, item)
    }

    private fun bindItem(helper: BaseViewHolder?, item: T?) {
        val v_choice = if (helper == null) {
            null
        } else {
            helper.getView<ImageView>(R.id.ivStatus)
        }
        //文件夹的姓名
        helper?.setText(R.id.tvName, item?.name)
        //里面的图片总数
        helper?.setText(R.id.tvCount, "" + item?.count + '张')
        val img = if (helper == null) {
            null
        } else {
            helper.getView<ImageView>(R.id.ivTopic)
        }
        if (img != null) {
            // A missing cover path still starts a load, using an empty string instead of skipping
            // the request.
            GlideHelper.getRetriever(mContext)
                .loadString(item?.coverPath?:"")
                .apply(ImageOptions.baseOptions())
                .into(img)

        }
        // the catalog whose cover path matches the current one is shown as selected
        if (item?.coverPath == currentCatalog) {
            v_choice?.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.mine_address_icon_selected
                )
            )
        } else {
            v_choice?.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.mine_address_icon_normal
                )
            )
        }

        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only this field changes on a tap; neither the previously selected row nor the
                // tapped row is redrawn here.
                currentCatalog = item?.coverPath
                clickListener?.onCatalogClick(item)
            }

        })

    }

    /**
     * Pass the folder's coverPath, because selection is decided by comparing cover paths when a
     * row is bound.
     */
    fun setCurrentCatalog(coverPath: String?) {
        currentCatalog = coverPath
    }

    interface PhotoAlbumCatalogClickListener {
        fun onCatalogClick(item: NativeFile?)
    }

    fun setPhotoAlbumCatalogClickListener(clickListener: PhotoAlbumCatalogClickListener?) {
        this.clickListener = clickListener
    }
}
