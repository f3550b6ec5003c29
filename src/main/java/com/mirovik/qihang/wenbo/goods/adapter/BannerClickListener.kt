/*
 * Routes the tapped banner through AppRouter and then records a click with Tracker, in that order,
 * passing a null banner on unchanged.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker

class BannerClickListener(private val bannerBo: BannerBo?) : View.OnClickListener {

    override fun onClick(v: View) {
        AppRouter.getInstance().openRouter(bannerBo)
        Tracker.ClickTracker.trackClick()
    }
}
