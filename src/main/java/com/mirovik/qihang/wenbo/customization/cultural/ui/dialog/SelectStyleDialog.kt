/*
 * A full-screen dialog that shows a horizontal row of color swatches and reports the tapped color
 * as an int to a registered listener, then closes. The swatch item layout depends on the product
 * type. setType rebuilds the whole content and makes a new adapter, so callers must call setType
 * before setData. Calling setOnSelectListener first is also needed, or taps do nothing.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.FullScreenDialog

class SelectStyleDialog(context: Context) : FullScreenDialog(context) {
    private var selectListener: ((Int) -> Unit)? = null
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Stays -1 until setType runs. Only values 1, 2 and 3 map to an item layout; any other value
     * leaves the resource id at 0.
     */
    private var styleType = -1

    init {
        // The first build runs with styleType still -1, so it is replaced as soon as setType is
        // called.
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.dialog_cultural_select_style)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "样式选择"
        val ivClose = findViewById<View>(R.id.mSmallCloseIcon)
        ivClose.setOnClickListener {
            dismiss()
        }
        val tvClose = findViewById<View>(R.id.tv_close)
        tvClose.setOnClickListener {
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // the item layout depends on the product type set through setType
        var itemResId = 0
        when (styleType) {
            1 -> itemResId = R.layout.item_cultural_select_package_style
            2 -> itemResId = R.layout.item_cultural_select_phone_style
            3 -> itemResId = R.layout.item_cultural_select_shirt_style
        }
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(itemResId) {
            override fun convert(helper: BaseViewHolder, item: String) {
                // For example, "0xFF8800" becomes "#FF8800", the form Color.parseColor accepts.
                val f = item.replace("0x", "#")
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                var color = -0x1
                try {
                    color = Color.parseColor(f)
                } catch (e: Exception) {
                    // keep white when the value is not a valid color
                }
                val ivImg = helper.getView<ImageView>(R.id.ivItem)
                // MULTIPLY tints the item image by the swatch color; white leaves the image as
                // drawn.
                ivImg.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                ivImg.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // With no listener registered, a tap does nothing and the dialog stays
                        // open.
                        if (selectListener != null) {
                            selectListener!!.invoke(color)
                            dismiss()
                        }
                    }
                })
            }
        }
        recyclerView.adapter = adapter
    }

    val isEmpty: Boolean
        get() = adapter == null || adapter!!.data.isEmpty()

    fun setType(type: Int) {
        styleType = type
        // This replaces the content view and the adapter, so any list passed to setData earlier is
        // dropped along with the old adapter.
        initViews()
    }

    fun setData(colorList: List<String>?) {
        adapter?.setNewData(colorList)
    }

    fun setOnSelectListener(listener: ((Int) -> Unit)) {
        selectListener = listener
    }
}
