/*
 * Tracks the custom event "zidingyi5" and then asks the router to open the banner found at the
 * stored position in the list. Its onClick has the same two steps as the other banner listeners,
 * so only the event name tells them apart.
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

class BannerClickListener32(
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
        EventTracker.track("zidingyi5")
        // If the list changed after binding, the lookup can return another banner. An index past
        // the end, or an element that is not a BannerBo, throws after the event is logged.
        AppRouter.getInstance().openRouter(list[position] as BannerBo)
    }
}
