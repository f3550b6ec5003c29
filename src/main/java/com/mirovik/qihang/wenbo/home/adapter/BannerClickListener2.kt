/*
 * Opens the router target of a tapped banner and then logs the click with Tracker. The BannerBo is
 * read from the shared Ref.ObjectRef only at click time, so whatever element holds then is what
 * opens. The cast throws if element is null or not a BannerBo.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlin.jvm.internal.Ref

/**
 * banner图点击监听
 *
 */
internal class BannerClickListener2(private val banner: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7622, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        AppRouter.getInstance().openRouter(banner.element as BannerBo)
        Tracker.ClickTracker.trackBannerClick()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
