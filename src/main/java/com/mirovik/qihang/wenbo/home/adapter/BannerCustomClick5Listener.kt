/*
 * Handles a tap on one custom banner: if no patch redirect handles the call, it logs the
 * "zidingyi5" event and routes to the banner at the stored position. The list is kept by reference
 * and read only on click, so the listener follows changes made to the list after construction, and
 * it relies on the stored position still being a valid index when the user taps.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.gshareutil.lib.event.EventTracker
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import java.util.ArrayList

/**
 * 自定义5 banner trace 点击
 */
class BannerCustomClick5Listener internal constructor(private val position: Int, private val adapter: HomeAdapter, private val bannerList: ArrayList<BannerBo>,
                                          private val imageView1: ImageView,
                                          private val relativeLayout1: RelativeLayout,
                                          private val textView1: TextView,
                                          private val textView2: TextView,
                                          private val imageView2: ImageView,
                                          private val relativeLayout2: RelativeLayout,
                                          private val textView3: TextView,
                                          private val textView4: TextView,
                                          private val imageView3: ImageView,
                                          private val relativeLayout3: RelativeLayout,
                                          private val textView5: TextView,
                                          private val textView6: TextView,
                                          private val imageView4: ImageView,
                                          private val relativeLayout4: RelativeLayout,
                                          private val textView7: TextView,
                                          private val textView8: TextView,
                                          private val imageView5: ImageView,
                                          private val relativeLayout5: RelativeLayout,
                                          private val textView9: TextView,
                                          private val textView10: TextView) : View.OnClickListener {
    // Static field shared by every instance. It is null until assigned, and a null redirect lets
    // every click run the tracking and routing below.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // The proxy call passes the view, this instance, the redirect, false for an instance
        // method and the View signature. If the result is isSupported, the patched code already
        // handled the tap and the body must not run again.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7704, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Tracking precedes routing, so the event is recorded even when the router call fails.
        EventTracker.onEvent("zidingyi5")
        // The banner is read from the shared list at click time. Position 4 works with five or
        // more banners, but with four it throws IndexOutOfBoundsException.
        AppRouter.getInstance().openRouter(bannerList[position])
    }
}
