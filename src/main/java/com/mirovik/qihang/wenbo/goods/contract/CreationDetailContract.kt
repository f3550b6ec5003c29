/*
 * Pairs the creation detail screen's view and presenter. The presenter takes its settings from a
 * Bundle, loads the creation, and loads comments by RequestMode. It also handles favorites,
 * comment likes, the comment entry, the author's avatar and sharing. The view receives the content
 * and comments as NodeBo lists, adds single nodes or lists, and toggles whether more comments can
 * load.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

/**
 * 创作详情
 */
interface CreationDetailContract {

    interface View : BaseView<Presenter> {
        fun showData(creationBo: CreationBo?, data: ArrayList<NodeBo<String, Any>>?)

        fun setUserInfo(userInfoBo: UserInfoBo?)

        fun setComments(list: ArrayList<NodeBo<String, Any>>?)

        /**
         * Replaces or places a single comment node, next to setComments for a whole list.
         */
        fun setComment(nodeBo: NodeBo<String, Any>)

        fun addData(data: ArrayList<NodeBo<String, Any>>?)

        /**
         * This addData overload takes one node; the overload above takes a list.
         */
        fun addData(data: NodeBo<String, Any>?)

        fun refreshComment()

        fun refreshComments()

        fun loadMoreComments()

        fun setHasMore(enable: Boolean)

        fun setCollection()

        fun setUnCollection(creationBo: CreationBo?)

        /**
         * Receives the id and the source type of the item being reported.
         */
        fun showReportDialog(id: Int, sourceType: Int)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun queryComments(mode: RequestMode)

        /**
         * Gives the view the loaded creation; the return type allows null.
         */
        fun getCreationBo(): CreationBo?

        fun favorite()

        /**
         * This overload takes an explicit id and status, unlike the no-argument favorite above.
         */
        fun favorite(id: String?, status: Int)

        fun likeComment(commentId: String?, type: Int)

        fun onCommentClick()

        fun headImageClick()

        fun share()
    }
}
