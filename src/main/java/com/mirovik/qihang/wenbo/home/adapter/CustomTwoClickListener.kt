/*
 * Handles a tap on one slot of a second custom home section. It records its own tracking event,
 * then opens the BannerBo at its fixed index in the shared list.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

class CustomTwoClickListener(
    private val index:Int,
    private val adapter: HomeAdapter,
    private val list: ArrayList<Any?>,
    private val imageView1: ImageView,
    private val layout1: RelativeLayout,
    private val textView1: TextView,
    private val textView2: TextView,
    private val imageView2: ImageView,
    private val layout2: RelativeLayout,
    private val textView3: TextView,
    private val textView4: TextView,
    private val imageView3: ImageView,
    private val layout3: RelativeLayout,
    private val textView5: TextView,
    private val textView6: TextView,
    private val imageView4: ImageView,
    private val layout4: RelativeLayout,
    private val textView7: TextView,
    private val textView8: TextView,
    private val imageView5: ImageView,
    private val layout5: RelativeLayout,
    private val textView9: TextView,
    private val textView10: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The event is sent before the lookup, so it is still recorded if routing fails below.
        ShareHelper.tracker.track("zidingyi2")
        // The entry is fetched at click time. It must be a non-null BannerBo within range,
        // otherwise the cast or index access throws and no navigation happens.
        AppRouter.getInstance().openRouter(list[index] as BannerBo)
    }
}
