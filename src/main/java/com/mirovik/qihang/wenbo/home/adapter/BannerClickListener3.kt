/*
 * Routes a tapped home banner to its target after tracking the custom event "zidingyi3". The
 * banner is taken from the shared list by the position given at construction. Apart from that
 * event name it matches the other banner listeners.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.gshareutil.lib.event.EventTracker
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import java.util.ArrayList

class BannerClickListener3(
    private val position: Int,
    private val adapter: HomeAdapter,
    private val list: ArrayList<*>,
    private val image1: ImageView,
    private val layout1: RelativeLayout,
    private val text1: TextView,
    private val text2: TextView,
    private val image2: ImageView,
    private val layout2: RelativeLayout,
    private val text3: TextView,
    private val text4: TextView,
    private val image3: ImageView,
    private val layout3: RelativeLayout,
    private val text5: TextView,
    private val text6: TextView,
    private val image4: ImageView,
    private val layout4: RelativeLayout,
    private val text7: TextView,
    private val text8: TextView,
    private val image5: ImageView,
    private val layout5: RelativeLayout,
    private val text9: TextView,
    private val text10: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.track("zidingyi3")
        // Because position is read against the current list, a changed list can open a different
        // banner. An index past the end or a non-BannerBo element throws only after tracking.
        AppRouter.getInstance().openRouter(list[position] as BannerBo)
    }
}
