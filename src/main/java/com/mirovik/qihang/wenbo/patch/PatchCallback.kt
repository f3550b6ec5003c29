/*
 * Logs each Robust patch step at debug level only when showLog is true; exceptions are logged as
 * errors in every case.
 */
package com.mirovik.qihang.wenbo.patch

import com.blankj.utilcode.util.LogUtils
import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack

/**
 * Reports a PatchExecutor run to the log: every step when showLog is set, errors always.
 */
class PatchCallback(private val showLog: Boolean) : RobustCallBack {

    override fun onPatchListFetched(result: Boolean, patches: List<Patch>?) {
        if (showLog) {
            // A null list counts as 0 patches.
            LogUtils.d("patch list fetched: $result, ${patches?.size ?: 0} patches")
        }
    }

    override fun onPatchApplied(result: Boolean, patch: Patch) {
        if (showLog) {
            LogUtils.d("patch ${patch.name} applied: $result")
        }
    }

    override fun logNotify(log: String?, where: String?) {
        if (showLog) {
            LogUtils.d("$where: $log")
        }
    }

    override fun exceptionNotify(throwable: Throwable, where: String?) {
        // Not gated by showLog.
        LogUtils.e(where, throwable)
    }
}
