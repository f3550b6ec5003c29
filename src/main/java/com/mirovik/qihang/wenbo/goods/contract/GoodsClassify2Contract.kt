/*
 * Contract for the contemporary artwork detail screen. The presenter implements the adapter's
 * load-more listener, loads the artwork with its classify node list, then pages comments by
 * RequestMode. The view takes whole node lists, single comment nodes, refresh and load-more
 * endings, and collection changes. setUnCollection is given the goods object, while setCollection
 * takes nothing.
 */
package com.mirovik.qihang.wenbo.goods.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 当代艺术品详情
 */
interface GoodsClassify2Contract {

    interface View : BaseView<Presenter> {
        fun showData(goods: GoodsClassifyBo?, classifyList: ArrayList<NodeBo<String, Any>>?)

        fun setComments(commentsList: ArrayList<NodeBo<String, Any>>?)

        fun setComment(commentNode: NodeBo<String, Any>)

        /**
         * Overloaded with the list version below; this one takes a single comment node, which may
         * be null here, unlike in setComment.
         */
        fun addData(commentNode: NodeBo<String, Any>?)

        fun addData(classifyList: ArrayList<NodeBo<String, Any>>?)

        fun refreshComment()

        fun finishRefresh()

        fun finishLoadMore()

        fun setLoadMoreEnabled(status: Boolean)

        fun setCollection()

        fun setUnCollection(goods: GoodsClassifyBo?)
    }

    interface Presenter : BaseQuickAdapter.RequestLoadMoreListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun queryComments(mode: RequestMode)

        fun favoriteNews()

        /**
         * Overload taking an explicit id and flag, beside the no-argument favoriteNews above.
         */
        fun favoriteNews(id: String?, flag: Int)

        /**
         * The type argument is an Int passed through unchanged; the contract gives no meaning to
         * its values.
         */
        fun likeComment(commentId: String?, type: Int)

        fun onCommentClick()

        fun onServiceClick()

        fun blockChainDetailClick()

        fun share(): ShareActivityDialog.Builder?
    }
}
