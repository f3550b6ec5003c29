/*
 * Adapts Tag items for an LFFlowLayout. For each tag it sets the item's text to the tag's name and
 * returns the rlItem container, whose do-nothing click listener keeps taps from passing through.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.Tag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import kotlin.jvm.internal.Ref

/**
 * 标签流式布局适配器
 *
 */
internal class TagViewAdapter(private val tagRef: Ref.ObjectRef<*>,
                              list: List<Tag>?) : LFTagAdapter<Tag>(list) {

    override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, i: Int): View {
        // Robust hook: i is boxed into the argument array. When a patch supports the call, its
        // result is cast to View and returned.
        val result = PatchProxy.proxy(arrayOf<Any?>(lfFlowLayout, view, tag, Integer.valueOf(i)), this, changeQuickRedirect, false, 7621, arrayOf<Class<*>>(LFFlowLayout::class.java, View::class.java, Tag::class.java, Int::class.java), View::class.java)
        if (result.isSupported)
            return result.result as View
        // findViewById returns null if the item layout lacks rlItem or tvItem, and the calls below
        // then throw.
        val rlItem = view.findViewById<RelativeLayout>(R.id.rlItem)
        val tvItem = view.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
        rlItem.setOnClickListener(EmptyClickListener)
        // A tag with no name shows empty text.
        tvItem.text = tag.name ?: ""
        return rlItem
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
