/*
 * Contract between the comment-news list and its presenter. Paging goes through
 * queryNewMessageList, called either with a RequestMode alone or with text, page size and page
 * index. Results come back through the set or add methods, followed by canLoadMore, refreshFinish
 * and loadFinish. queryFullMessage and the new-message list each have a success and an error
 * callback, and readNewMessage answers through onUserNewMessageRead. This View does not extend
 * BaseView.
 */
package com.mirovik.qihang.wenbo.message.contract

import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.WBMessage

/**
 * 评论动态：分页的用户动态消息，点击标记已读并跳转
 */
interface MineCommentContract {

    interface View {
        fun setNewMessageList(list: List<FullMessageBo>?)

        fun addNewMessageList(list: List<FullMessageBo>?)

        fun canLoadMore(bool: Boolean?)

        fun onUserNewMessageRead(emptyNo: EmptyNo?)

        fun refreshFinish()

        fun loadFinish()

        fun onGetFullMessage(t: FullMessageBo?)

        fun onGetFullMessageError(throwable: Throwable)

        fun onGetNewMessageList(t: List<WBMessage>?)

        fun onGetNewMessageListError(throwable: Throwable)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun queryNewMessageList(mode: RequestMode?)

        fun queryNewMessageList(mode: RequestMode?, text: String?, pageSize: Int?, pageIndex: Int?)

        fun readNewMessage(id: String?)

        fun queryFullMessage(id: String?)

        fun elementItemClick(v: android.view.View?, bo: FullMessageBo?, position: Int)
    }
}
