/*
 * Contract between the message centre and its presenter. queryUnreadCount sends comment, notice
 * and service counts to the view's red dots. Each click method opens one of the four entries.
 */
package com.mirovik.qihang.wenbo.message.contract

import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 消息中心：评论动态、系统通知、交易物流、客服消息四个入口，未读数显示为红点
 */
interface MessageContract {

    interface View : BaseView<Presenter> {
        fun showCommentPoint(count: Int)

        fun showNotifyPoint(count: Int)

        fun showServicePoint(count: Int)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryUnreadCount()

        fun onCommentClick()

        fun onNotifyClick()

        fun onDealClick()

        fun onServiceClick()
    }
}
