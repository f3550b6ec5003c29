/*
 * Contract between the order-notice list and its presenter. queryMessageList takes a RequestMode,
 * and the view either gets a new list or an added page. It is then told whether more pages exist
 * and that the refresh is finished.
 */
package com.mirovik.qihang.wenbo.message.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 交易物流：订单通知，分页
 */
interface LogisticsDealContract {

    interface View : BaseView<Presenter> {
        fun setMessageList(list: List<Message2Bo>?)

        fun addMessageList(list: List<Message2Bo>?)

        fun canLoadMore(canLoadMore: Boolean)

        fun refreshFinish()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryMessageList(mode: RequestMode)
    }
}
