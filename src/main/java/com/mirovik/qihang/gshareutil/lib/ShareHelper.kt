package com.mirovik.qihang.gshareutil.lib

/**
 * 分享库入口：统计事件上报
 */
object ShareHelper {

    @JvmField
    val tracker = com.mirovik.qihang.gshareutil.lib.event.EventTracker

    /**
     * The same tracker under the name some pages use.
     */
    @JvmField
    val EventTracker = com.mirovik.qihang.gshareutil.lib.event.EventTracker
}
