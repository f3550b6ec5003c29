/*
 * Binds tag names into flow-layout item views whose clicks do nothing.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import kotlin.jvm.internal.Ref

class CustomTagAdapter(private val tagsRef: Ref.ObjectRef<*>, list: List<Tag>) :
    LFTagAdapter<Tag>(list) {
    // Tags are display-only; clicks are consumed without any action.
    object NoopClickListener : View.OnClickListener {
        override fun onClick(view: View?) {

        }
    }

    override fun getView(
        layout: LFFlowLayout,
        view: View,
        tag: Tag,
        position: Int
    ): View {
        // rlItem must exist in the item layout; a null lookup throws when its listener is set.
        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
        // The text view's id comes from the flow-layout library's resources, not the app's.
        val tvItem = view.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
        // One shared listener object serves every item.
        rlItem.setOnClickListener(NoopClickListener)
        // A null tag name shows as blank.
        tvItem.text = tag.name ?: ""
        return rlItem
    }
}
