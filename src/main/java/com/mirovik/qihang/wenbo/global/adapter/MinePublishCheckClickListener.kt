/*
 * Click handler for one of the user's own published items. While the check box is hidden, a click
 * opens the item's blog detail screen. Otherwise the click flips the box and stores the new state
 * in the MinePublishBo.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo

class MinePublishCheckClickListener constructor(private val checkBox: CheckBox?, private val bo: MinePublishBo) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 4321, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (checkBox != null && checkBox.visibility == View.GONE) {
            // A missing feedInfo or feedId falls back to id 0.
            AppRouter.getInstance().openBlogDetails3(bo.feedInfo?.feedId ?: 0)
        } else {
            // A null checkBox also lands here: the box is untouched and bo.isCheck becomes false.
            checkBox?.isChecked = checkBox?.isChecked == false
            bo.isCheck = checkBox?.isChecked ?: false
        }
    }
    companion object
    {
        @JvmField var changeQuickRedirect : ChangeQuickRedirect?= null
    }
}
