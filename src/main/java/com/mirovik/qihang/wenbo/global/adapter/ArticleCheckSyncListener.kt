/*
 * Copies a CheckBox's checked state into an Article2Bo whenever it is clicked, so the object's
 * isCheck matches what the user sees.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleCheckSyncListener constructor(
    private val bo: Article2Bo,
    private val box: CheckBox
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A supported result means an installed patch has handled the click, so the original body
        // is skipped.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4311, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        bo.isCheck = box.isChecked
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
