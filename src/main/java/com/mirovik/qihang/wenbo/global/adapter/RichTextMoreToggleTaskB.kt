/*
 * Sets tvMore's flag from whether the text overflows its line limit.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class RichTextMoreToggleTaskB internal constructor(
        private val textView: WBRichTextView, private val holder: BaseViewHolder) : Runnable {
    override fun run() {
        // The comparison is strict: with maxLines 3, five lines pass true and three pass false.
        // lineCount stays 0 until the view has a layout.
        if(textView.lineCount>textView.maxLines){
            holder.setGone(R.id.tvMore, true)
        } else {
            holder.setGone(R.id.tvMore, false)
        }
    }
}
