/*
 * Fills each tag item in the flow layout by putting the tag's name, or empty text when the name is
 * null, into the item's tvItem view.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import android.widget.TextView

import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.R
import com.lfflowlayout.lib.Tag

class TagAdapter(private val tags: ArrayList<Tag>,
                 dataList: MutableList<Tag>
) : LFTagAdapter<Tag>(dataList) {

    override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
        val tvItem: TextView = view.findViewById(R.id.tvItem)
        tvItem.setText(tag.name?: "")
        return view
    }
}
