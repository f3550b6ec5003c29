/*
 * Opens the banner held in a shared ObjectRef through AppRouter, then records the click with
 * Tracker.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlin.jvm.internal.Ref

internal class BannerRefClickListener(
    private val bannerRef: Ref.ObjectRef<Any>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The element is read at click time, so the latest value in the ref is used, and a value
        // that is not a BannerBo throws ClassCastException.
        AppRouter.getInstance().openRouter(bannerRef.element as BannerBo?)
        Tracker.ClickTracker.track()
    }
}
