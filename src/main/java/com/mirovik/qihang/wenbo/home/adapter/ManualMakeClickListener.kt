/*
 * Handles a tap on one entry of a home section. It opens the BannerBo found at its fixed index in
 * the shared list, then records the tracking event.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

class ManualMakeClickListener(
    private val index: Int,
    private val adapter: HomeAdapter,
    private val list: ArrayList<Any?>,
    private val imageView1: ImageView,
    private val textView1: TextView,
    private val layout1: RelativeLayout,
    private val imageView2: ImageView,
    private val textView2: TextView,
    private val layout2: RelativeLayout,
    private val imageView3: ImageView,
    private val textView3: TextView,
    private val layout3: RelativeLayout,
    private val imageView4: ImageView,
    private val textView4: TextView,
    private val layout4: RelativeLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The list is consulted only when tapped, so entries replaced after binding change the
        // target. A null entry, a non-BannerBo entry or an out-of-range index throws before the
        // tracking line runs.
        AppRouter.getInstance().openRouter(list[index] as BannerBo)
        ShareHelper.tracker.track("shougongmake")
    }
}
