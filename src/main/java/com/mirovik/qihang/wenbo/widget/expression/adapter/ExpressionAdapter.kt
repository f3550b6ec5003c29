/*
 * Shows each emoji entry's image in a grid cell and, when the cell is tapped, posts the entry's
 * code through EventBus under the type last set by setType.
 */
package com.mirovik.qihang.wenbo.widget.expression.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.emoji.model.EmojiEntry
import com.mirovik.core.annotations.EventBus

class ExpressionAdapter<T : EmojiEntry>(layoutId: Int, data: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId, data) {
    /**
     * This is read when a click happens, not when the cell is bound, so a later setType call also
     * changes what cells already on screen post.
     */
    private var type = ""

    override fun convert(helper: BaseViewHolder?, item: T?) {
        item?.let {
            helper?.setImageResource(R.id.recycler_expression, it.resId())
        }
        // The listener is set even when item is null, and in that case the posted code is null.
        helper?.setOnClickListener(R.id.rlItem, object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.post(type, item?.code())
            }
        })
    }

    fun setType(type: String) {
        this.type = type
    }
}
