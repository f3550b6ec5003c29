/*
 * Links an article's isCheck flag to a checkbox on click. The constructor that takes the article
 * first only copies the checkbox's current state into the article. The other constructor opens the
 * article's feed when the checkbox is GONE, and otherwise flips the checkbox and stores the new
 * state.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

/**
 * Keeps an article's selection in step with its checkbox. Built with the checkbox first, one click
 * either navigates or toggles selection, depending on the checkbox.
 */
class ArticleCheckClickListener : View.OnClickListener {
    private val article: Any?
    private val checkBox: CheckBox?
    private val toggles: Boolean

    internal constructor(article: Any?, checkBox: CheckBox) {
        this.article = article
        this.checkBox = checkBox
        this.toggles = false
    }

    constructor(checkBox: CheckBox?, bo: Article2Bo) {
        this.article = bo
        this.checkBox = checkBox
        this.toggles = true
    }

    override fun onClick(view: View?) {
        // When PatchProxy reports the call as supported, the click is handled there and none of
        // the logic below runs.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4310, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!toggles) {
            (article as Article2Bo).isCheck = checkBox!!.isChecked
            return
        }
        val bo = article as Article2Bo
        // A null checkbox skips navigation and falls to the else branch, where both safe calls
        // yield nothing and isCheck becomes false.
        if (checkBox != null && checkBox.visibility == View.GONE) {
            AppRouter.getInstance().openBlogDetails3(bo.feedId)
        } else {
            // For example, a checked box compares true == false, so it becomes unchecked and
            // isCheck is set to false.
            checkBox?.isChecked = checkBox?.isChecked == false
            bo.isCheck = checkBox?.isChecked ?: false
        }
    }

    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
