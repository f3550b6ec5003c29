/*
 * Shows a full-screen dialog with a horizontal list of material thumbnails. Each thumbnail is
 * loaded from a URL root plus the item's material path and tinted with the item's colour string.
 * setData must supply the root together with the list, because each row builds its URL when it is
 * bound. Tapping a loaded thumbnail hands its tinted bitmap, texture and tint to the listener
 * registered through setOnSelectListener, then closes the dialog.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CustomizedResourceBo
import com.mirovik.qihang.wenbo.widget.FullScreenDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader

class SelectElementDialog(context: Context) : FullScreenDialog(context) {
    private var adapter: BaseQuickAdapter<CustomizedResourceBo, BaseViewHolder>? = null
    private var listener: ((Bitmap?, String?, String?) -> Unit)? = null
    private var materialUrlRoot: String? = null

    init {
        initView()
    }

    /**
     * True when the adapter has not been created or its data list is empty.
     */
    val isEmpty: Boolean
        get() = adapter?.data?.isEmpty() ?: true

    private fun initView() {
        setContentView(R.layout.dialog_cultural_select_style)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "素材选择"
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The OK button only closes the dialog; a selection reaches the listener only through a
        // thumbnail tap.
        findViewById<View>(R.id.tvOK).setOnClickListener {
            dismiss()
        }

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : BaseQuickAdapter<CustomizedResourceBo, BaseViewHolder>(R.layout.item_cultural_select_element) {
            override fun convert(holder: BaseViewHolder, item: CustomizedResourceBo) {
                val iv = holder.getView<ImageView>(R.id.ivIcon)
                val url = materialUrlRoot + item.material
                // The tag records which URL this recycled view now expects, so a late result for
                // an earlier item is dropped in onResourceReady instead of showing the wrong
                // image.
                iv.setTag(R.id.ivIcon, url)
                // Clearing the old image also means a tap made before loading finishes does
                // nothing, since the click handler needs a BitmapDrawable.
                iv.setImageDrawable(null)
                GlideHelper.getRetriever(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (iv.getTag(R.id.ivIcon) != url) return
                        iv.setImageBitmap(BitmapLoader.tint(resource, parseColor(item.tint)))
                    }
                })

                iv.setOnClickListener {
                    val listener = listener
                    if (listener != null) {
                        // Passes the displayed, already tinted bitmap rather than the raw
                        // download, and returns without dismissing when nothing has loaded yet.
                        val bitmap = (iv.drawable as? BitmapDrawable)?.bitmap ?: return@setOnClickListener
                        listener(bitmap, item.texture, item.tint)
                        dismiss()
                    }
                }
            }
        }
        recycler.adapter = adapter
    }

    fun setData(urlRoot: String?, data: List<CustomizedResourceBo>?) {
        // The root is stored before setNewData so that rows bound by the refresh build their URLs
        // from the new root.
        materialUrlRoot = urlRoot
        adapter?.setNewData(data)
    }

    private fun parseColor(color: String?): Int {
        return try {
            if (color == null) {
                Color.WHITE
            } else {
                // Accepts values written like "0xFF0000" by turning the prefix into "#", giving
                // "#FF0000" (red); a null or unparsable string falls back to white.
                Color.parseColor(color.replace("0x", "#"))
            }
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    fun setOnSelectListener(listener: (Bitmap?, String?, String?) -> Unit) {
        this.listener = listener
    }
}
