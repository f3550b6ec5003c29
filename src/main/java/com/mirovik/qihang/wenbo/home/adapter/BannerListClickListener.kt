/*
 * Handles a tap on one entry of a banner list. It opens the BannerBo at index pos through
 * AppRouter, then logs the "wenchuangmake" event via ShareHelper. The list and position are fixed
 * when the listener is built, so a view bound to another entry needs a new listener.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

/**
 * banner板块点击监听
 *
 */
internal class BannerListClickListener(private val pos: Int, private val adapter: HomeAdapter,
                                       private val list: ArrayList<BannerBo?>?,
                                       private val imgBanner1: ImageView, private val lblBanner1: TextView,
                                       private val viewBanner1: RelativeLayout,
                                       private val imgBanner2: ImageView,
                                       private val lblBanner2: TextView,
                                       private val viewBanner2: RelativeLayout,
                                       private val imgBanner3: ImageView,
                                       private val lblBanner3: TextView,
                                       private val viewBanner3: RelativeLayout, private val imgBanner4: ImageView,
                                       private val lblBanner4: TextView,
                                       private val viewBanner4: RelativeLayout) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If changeQuickRedirect holds a Robust patch that supports this method, the patch runs
        // instead and nothing below happens. While the field is null, the normal body runs.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7600, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        val router = AppRouter.getInstance()
        // list!! throws when the list is null, and [pos] throws outside 0 until size. For example,
        // pos 2 opens the third entry. A null entry is passed on to openRouter as it is.
        router.openRouter(list!![pos])
        ShareHelper.EventTracker.onEvent("wenchuangmake")
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
