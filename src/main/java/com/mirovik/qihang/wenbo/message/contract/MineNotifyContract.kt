/*
 * Contract between the system-notice list and its presenter. The view exposes its
 * MineNotifyAdapter and ends refreshes. queryMessages and queryNewMessageList load notices, and
 * server results arrive through onGetNewMessageList or its error callback. The presenter also
 * declares insertDBMessage, which takes a localTime string, and updateDBMessage for the local
 * copy. It can convert between WBMessage and LiteMessageBo in both directions.
 */
package com.mirovik.qihang.wenbo.message.contract

import com.mirovik.qihang.wenbo.message.adapter.MineNotifyAdapter
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.bo.LiteMessageBo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage

/**
 * 系统通知：本地保存的通知（MessageDao），从服务器同步新通知，点击标记已读
 */
interface MineNotifyContract {

    interface View {
        fun getAdapter(): MineNotifyAdapter?

        fun refreshFinish()

        fun onGetFullMessage(fullMessageBo: FullMessageBo?)

        fun onGetFullMessageError(throwable: Throwable)

        fun onGetNewMessageList(liteMessageBo: List<WBMessage>?)

        fun onGetNewMessageListError(throwable: Throwable)

        fun addNewMessageList(documents: List<WBMessage>?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryMessages()

        fun queryNewMessageList()

        fun queryFullMessage(id: String?)

        fun elementItemClick(view: android.view.View?, message: WBMessage?, position: Int)

        fun insertDBMessage(messageBos: List<LiteMessageBo?>?, localTime: String?)

        fun updateDBMessage(message: WBMessage?)

        fun messageConvertLiteMessage(message: WBMessage): LiteMessageBo

        fun liteMessageConvertMessage(bo: LiteMessageBo): WBMessage
    }
}
