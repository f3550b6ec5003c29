/*
 * Singleton listener that keeps no state. Each tap posts the event "event_switch_main2_blog" with
 * value 1 on EventBus for its subscribers.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus

/**
 * 首页切换主table监听
 *
 */
internal object BlogSwitchClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7625, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        EventBus.post("event_switch_main2_blog", 1)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
