/*
 * Handles a tap on one slot of a custom home section. It records the tracking event first, then
 * opens the BannerBo found at its fixed index in the shared list.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

class CustomOneClickListener(
    private val index: Int,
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
        // Tracking comes before routing, so the event is recorded even when the lookup or cast
        // below throws.
        ShareHelper.tracker.track("zidingyi1")
        // The index is fixed at construction but the list is read now, so later list changes alter
        // what opens. A null entry, a non-BannerBo entry or an out-of-range index throws here
        // instead of routing.
        AppRouter.getInstance().openRouter(list[index] as BannerBo)
    }
}
