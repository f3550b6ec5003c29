/*
 * A RecyclerView adapter whose items are plain integer view types. The itemTypes array gives the
 * item count and each position's type, onCreateViewHolder inflates a sticker layout for that type,
 * and binding hands the same type to EditorViewHolder.bind.
 */
package com.mirovik.qihang.wenbo.customization.cultural.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R

class StickerAdapter
constructor(private val itemTypes: Array<Int>)
    : RecyclerView.Adapter<EditorViewHolder>() {

    // The position must be a valid index of itemTypes, which it is when it comes from
    // getItemCount.
    fun bindType(holder: EditorViewHolder, position: Int) {

        holder.bind(itemTypes[position])
    }

    override fun getItemCount() = itemTypes.size
    override fun getItemViewType(position: Int) = itemTypes[position]

    override fun onBindViewHolder(holder: EditorViewHolder, position: Int) {

        bindType(holder, position)
    }

    // Type 1 inflates the package sticker, 2 the phone sticker, and 3 or any other value the shirt
    // sticker. For example, itemTypes [1, 3, 7] gives package, shirt, shirt.
    override fun onCreateViewHolder(group: ViewGroup, i: Int): EditorViewHolder {

        return EditorViewHolder(when (i) {
            1 -> LayoutInflater.from(group.context).inflate(R.layout.item_cultural_sticker_package, group, false)
            2 -> LayoutInflater.from(group.context).inflate(R.layout.item_cultural_sticker_phone, group, false)
            3 -> LayoutInflater.from(group.context).inflate(R.layout.item_cultural_sticker_shirt, group, false)
            else -> LayoutInflater.from(group.context).inflate(R.layout.item_cultural_sticker_shirt, group, false)
        })
    }

}
