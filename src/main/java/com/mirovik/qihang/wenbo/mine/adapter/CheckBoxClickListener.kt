/*
 * Flips the check box against the bound CollectionBo's isCheck flag on click, then writes the
 * box's new state back into that item.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.CheckBox

import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo

internal class CheckBoxClickListener constructor(
    private val checkBox: CheckBox,
    private val item: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        checkBox.isChecked = !(item as CollectionBo).isCheck
        item.isCheck = checkBox.isChecked
    }
}
