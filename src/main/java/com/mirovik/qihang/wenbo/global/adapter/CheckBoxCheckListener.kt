/*
 * Click listener that copies its CheckBox's checked state into the paired MinePublishBo on every
 * click.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo

class CheckBoxCheckListener(private val bo: MinePublishBo, private val box: CheckBox) : View.OnClickListener {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 4322, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // A CheckBox toggles itself before onClick runs, so the value stored here is the new
        // state.
        bo.setCheck(box.isChecked)
    }
}
