/*
 * Contract between the customer-service conversation list and its presenter. The presenter also
 * acts as a ChatSessionContract.NewMessageCallback. The view receives rows as NodeBo items through
 * showData.
 */
package com.mirovik.qihang.wenbo.message.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.contract.chat.ChatSessionContract
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 客服会话列表：每个商家一行，新消息到达时重新查询
 */
interface ServiceListContract {

    interface View : BaseView<Presenter> {
        fun showData(data: ArrayList<NodeBo<String, Any>>)
    }

    interface Presenter : ChatSessionContract.NewMessageCallback {
        fun attachView(view: View?)

        fun detachView()

        fun queryConversation()
    }
}
