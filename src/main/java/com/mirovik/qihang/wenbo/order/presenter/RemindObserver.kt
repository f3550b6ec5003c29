/*
 * Reports the result of a remind-to-ship request with a long toast: a confirmation on success and
 * a failure message otherwise.
 */
package com.mirovik.qihang.wenbo.order.presenter

import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 提醒发货接口回调
 *
 */
internal class RemindObserver : NetCallback<EmptyNo?>() {
    public override fun onSuccess(no: EmptyNo?) {
        ToastUtils.showLong("已提醒卖家发货")
    }

    public override fun onFail(no: EmptyNo?) {
        ToastUtils.showLong("发送失败")
    }
}
