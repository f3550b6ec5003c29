package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

/**
 * One click either navigates or toggles selection, depending on the checkbox.
 */
class ArticleCheckClickListener constructor(private val checkBox: CheckBox?, private val bo: Article2Bo) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4310, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only GONE turns the click into opening the feed; an INVISIBLE box is still toggled.
        if (checkBox != null && checkBox.visibility == View.GONE) {
            AppRouter.getInstance().openFeed(bo.feedId)
        } else {
            // Flips the box and copies the result into bo; with a null box bo.isCheck becomes
            // false.
            checkBox?.isChecked = checkBox?.isChecked == false
            bo.isCheck = checkBox?.isChecked ?: false
        }
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
