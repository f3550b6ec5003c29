/*
 * Contract between the customer-service chat screen and its presenter. The presenter pushes the
 * brand name, logo, user pictures and message lists into the view, and it can ask the view for a
 * brand's conversation status. The view reports back, title-button and read events to the
 * presenter.
 */
package com.mirovik.qihang.wenbo.message.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus

/**
 * 客服聊天：商家信息、聊天记录、会话状态与服务评价
 */
interface ChatContract {

    interface View : BaseView<Presenter> {
        fun setBrandName(name: String?)

        fun setBrandLogo(url: String?)

        fun setUserPicUrls(picUrls: String?)

        fun showMessages(list: ArrayList<NodeBo<String, Any>>)

        fun getConversationStatus(brandId: String?): ConversationStatus?

        fun showConnecting()

        fun reconnect()

        fun showEvaluation()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun onBackClick()

        fun onTvRightTwoClick()

        fun markMessageRead()
    }
}
