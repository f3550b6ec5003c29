/*
 * Sets tvMore through setGone according to how many lines the rich text currently spans.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class ShowMoreRunnable(private val richText: WBRichTextView, private val holder: BaseViewHolder) : Runnable {
    override fun run() {
        // For example, five lines against maxLines 3 passes true to setGone, while equal counts
        // pass false.
        if (richText.getLineCount() > richText.getMaxLines()) {
            holder.setGone(R.id.tvMore, true)
        } else {
            holder.setGone(R.id.tvMore, false)
        }
    }
}
