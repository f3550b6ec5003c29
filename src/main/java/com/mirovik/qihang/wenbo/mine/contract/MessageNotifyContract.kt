/*
 * Links the two-page message screen to its presenter. parseCurrentItem picks the starting page
 * from the Bundle. requestData ends in onGetNewMessageList with the list or
 * onGetNewMessageListError with the Throwable.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.LiteMessageBo

/**
 * 动态消息与系统通知两页
 */
interface MessageNotifyContract {

    interface View : BaseView<Presenter> {
        fun onGetNewMessageList(liteMessageBo: List<LiteMessageBo>?)

        fun onGetNewMessageListError(throwable: Throwable)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        /**
         * The page to open on, from the "type" extra: 0 comments, 1 notices.
         */
        fun parseCurrentItem(bundle: Bundle?): Int

        fun requestData()
    }
}
