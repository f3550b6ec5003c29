/*
 * Sends analytics events through MobclickAgent with the application context from Utils.getApp(). A
 * null or empty event id is dropped before the call. track and trackEvent forward to the
 * single-argument onEvent.
 */
package com.mirovik.qihang.gshareutil.lib.event

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

/**
 * 统计事件上报（友盟统计）
 */
object EventTracker {

    @JvmStatic
    fun onEvent(eventId: String?) {
        if (eventId.isNullOrEmpty()) {
            return
        }
        MobclickAgent.onEvent(Utils.getApp(), eventId)
    }

    /**
     * 带参数的事件
     */
    @JvmStatic
    fun onEvent(eventId: String?, params: Map<String, String>) {
        if (eventId.isNullOrEmpty()) {
            return
        }
        // The params map is passed to MobclickAgent as given.
        MobclickAgent.onEvent(Utils.getApp(), eventId, params)
    }

    // The pages report events under these names too; each does what onEvent does.

    @JvmStatic
    fun track(eventId: String?) {
        // Same null and empty check as onEvent, since it simply calls onEvent.
        onEvent(eventId)
    }

    @JvmStatic
    fun trackEvent(eventId: String?) {
        onEvent(eventId)
    }
}
