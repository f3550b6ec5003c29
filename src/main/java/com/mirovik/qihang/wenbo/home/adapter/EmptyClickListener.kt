/*
 * A do-nothing click listener. Setting it makes a view clickable, so taps stop there instead of
 * reaching its parent.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect

/**
 * 空点击监听，截断上层点击
 *
 */
internal object EmptyClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
