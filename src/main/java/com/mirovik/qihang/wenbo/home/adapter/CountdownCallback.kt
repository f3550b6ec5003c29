/*
 * Acts as a CountdownManager tick listener for one banner. On each tick it rewrites the countdown
 * label with a phase prefix and the time text. It also rebinds the item's click, so a tap follows
 * the latest phase: it blocks a pending activity, routes a running one to the banner's target, and
 * reports an ended one.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.util.CountdownManager
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlin.jvm.internal.Ref

class CountdownCallback(
    private val textRef: Ref.ObjectRef<*>,
    private val viewHolder: BaseViewHolder?,
    private val bannerBo: BannerBo
) : CountdownManager.TickListener {

    override fun onUpdate(item: CountdownManager.CountdownItem) {
        // The label is read from the shared reference on every tick, so the reference must hold a
        // TextView or null. A null simply skips the view updates.
        val tv = textRef.element as TextView?
        tv?.visibility = View.VISIBLE
        val spanUtils = SpanUtils()
        // 1: not started yet, 2: running, 3: finished
        when (item.phase) {
            1 -> spanUtils.append("即将开始:")
            2 -> spanUtils.append("距离结束:")
            3 -> spanUtils.append("已结束")
        }
        // For a phase other than 1 to 3, no prefix is added. A null item text appends an empty
        // string.
        spanUtils.append(item.text ?: "")
        (textRef.element as TextView?)?.text = spanUtils.create()
        // Replacing the listener on every tick means a click always acts on the phase of the most
        // recent update.
        viewHolder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                when (item.phase) {
                    1 -> {
                        ToastUtils.showLong("活动还未开始")
                        // Returning here skips the tracking call below, so clicks before the start
                        // are never counted.
                        return
                    }
                    2 -> AppRouter.getInstance().openRouter(bannerBo)
                    else -> ToastUtils.showLong("活动已结束")
                }
                // Reached for phase 2 and for every phase other than 1, so clicks on ended
                // activities are counted too.
                Tracker.click.onActivityClick()
            }
        })
    }

}
