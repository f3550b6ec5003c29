/*
 * Handles a tap on one entry of a home section. It opens the BannerBo at its fixed index in the
 * shared list through AppRouter, then records the tracking event.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

class ShopClickListener(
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
        // The entry is read when clicked, not when bound. It must be a non-null BannerBo at a
        // valid index, or the call throws and the event below is never sent.
        AppRouter.getInstance().openRouter(list[index] as BannerBo)
        ShareHelper.tracker.track("youxuanshop")
    }
}
