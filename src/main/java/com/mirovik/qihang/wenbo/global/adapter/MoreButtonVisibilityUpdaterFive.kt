/*
 * Runnable for a list row that makes the tvMore control visible only when the WBRichTextView's
 * text needs more lines than maxLines allows.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class MoreButtonVisibilityUpdaterFive constructor(private val view: WBRichTextView, private val holder: BaseViewHolder) : Runnable{
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4314, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Strictly greater: with maxLines 4, 4 lines keeps tvMore gone, while 6 lines passes true
        // to setGone and shows it.
        if (view.lineCount > view.maxLines) holder.setGone(
            R.id.tvMore,
            true
        ) else holder.setGone(R.id.tvMore, false)
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
