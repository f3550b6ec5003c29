/*
 * Runnable that reveals the row's tvMore control when the WBRichTextView holds more laid-out lines
 * than maxLines, and hides it otherwise.
 */
package com.mirovik.qihang.wenbo.global.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

class MoreButtonVisibilityUpdaterTwo constructor(private val view: WBRichTextView, private val holder: BaseViewHolder) : Runnable{
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4306, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Example: maxLines 2 with 4 lines shows tvMore. Because lineCount needs a layout, a call
        // before layout always hides it.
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
