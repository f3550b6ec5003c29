/*
 * Singleton click handler that opens the cultural joint page through AppRouter, returning early if
 * PatchProxy.proxy reports the call as supported.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter

object JoinClickListener : View.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 3349, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        AppRouter.getInstance().openCulturalJoint()
    }
}
