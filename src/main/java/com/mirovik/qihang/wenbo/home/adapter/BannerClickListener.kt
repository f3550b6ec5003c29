package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.gshareutil.lib.ShareHelper
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * This is the same action as BannerSelectCallback, but for a plain view click. With a node, the
 * click is also tracked by the node's id.
 */
class BannerClickListener(
    private val banner: BannerBo,
    private val nodeBo: NodeBo<*, *>? = null,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The banner opens before any tracking is sent.
        AppRouter.getInstance().openRouter(banner)
        val id = nodeBo?.id
        // Node ids 1 to 5, compared as strings, map to the zidingyi1 to zidingyi5 events. A null
        // node or any other id sends no event.
        when (id?.toString()) {
            "1" -> ShareHelper.EventTracker.track("zidingyi1")
            "2" -> ShareHelper.EventTracker.track("zidingyi2")
            "3" -> ShareHelper.EventTracker.track("zidingyi3")
            "4" -> ShareHelper.EventTracker.track("zidingyi4")
            "5" -> ShareHelper.EventTracker.track("zidingyi5")
            else -> {
            }
        }
    }
}
