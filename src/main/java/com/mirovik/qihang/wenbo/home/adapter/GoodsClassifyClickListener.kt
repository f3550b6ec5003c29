/*
 * Each click posts the event_switch_main2_goods_classify event on EventBus with the payload 0.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.core.annotations.EventBus

internal class GoodsClassifyClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.post("event_switch_main2_goods_classify", 0)
    }
}
