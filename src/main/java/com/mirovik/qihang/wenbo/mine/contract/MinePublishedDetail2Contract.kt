/*
 * Declares the view and presenter of a user page that lists the user's posts. The presenter loads
 * the user by id or nickname, or restores it from saved state. It then loads pages of posts and
 * gives each page to the view with the user. It listens for pulls and for the list's like and
 * praise clicks, and also covers follow, chat, profile, share, head image preview and batch
 * delete.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 用户主页：资料、统计与发布的博文
 */
interface MinePublishedDetail2Contract {

    interface PublishView : BaseView<PublishPresenterApi> {
        /**
         * Together with setDeleteUI and deleteMyBlog, these calls are the view's side of batch
         * deletion, whose outcome arrives at onBatchDelete or showDeleteFailed.
         */
        fun showHideCheckBox(isCheck: Boolean)

        fun setDeleteUI(delete: Boolean)

        fun deleteMyBlog()

        fun onResume2()

        fun closePage()

        fun setDocumentList(documentList: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?)

        fun onRefreshComplete(userInfoBo: UserInfoBo?)

        fun onLoadComplete(userInfoBo: UserInfoBo?)

        fun onBatchDelete(emptyNo: EmptyNo?)

        fun addDocumentList(documentList: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?)

        fun setLoadMoreEnabled(canLoadMore: Boolean?)

        /**
         * The view declares onRefresh and onLoadMore of its own, besides the presenter's pull
         * callbacks.
         */
        fun onRefresh()

        fun onLoadMore()

        fun setUserInfo(userInfoBo: UserInfoBo?)

        fun setTotal(total: Int)

        /**
         * status is a plain Int here, while the presenter's favoritePublish and praisePublish take
         * a nullable toggle.
         */
        fun updateLike(nodeBo: NodeBo<String, Any>?, publishBo: MinePublishBo, status: Int, helper: BaseViewHolder?)

        fun updatePraise(nodeBo: NodeBo<String, Any>?, publishBo: MinePublishBo, status: Int, helper: BaseViewHolder?)

        fun onFollowSuccess()

        fun onUnFollowSuccess()

        fun showDeleteFailed()
    }

    /**
     * The presenter pages the list on pull and handles the favourite and praise clicks of the
     * list.
     */
    interface PublishPresenterApi : PullToRefreshListener, ArticleAdapter.OnLikeClickListener, ArticleAdapter.OnPraiseClickListener {
        fun attachView(view: PublishView?)

        fun detachView()

        /**
         * Takes the mode, the user and the request type but no id; loadPublishList adds an
         * explicit user id.
         */
        fun loadPublishPage(mode: RequestMode?, userInfo: UserInfoBo?, requestType: Int)

        fun loadUserInfo()

        fun loadUserInfoWithType(requestType: Int)

        /**
         * Lookups by id or by nickname, each taking the request type that the other loaders also
         * receive.
         */
        fun loadUserInfoById(userId: Int?, requestType: Int)

        fun loadUserInfoByName(nickName: String?, requestType: Int)

        fun loadPublishList(userId: Int?, mode: RequestMode?, userInfo: UserInfoBo?, requestType: Int)

        /**
         * Returns the user currently held, which may be null.
         */
        fun getUserInfo2(): UserInfoBo?

        fun restoreUserInfo(savedInstanceState: Bundle?)

        fun navigateToChat()

        fun navigateToProfile()

        fun followCurrentUser()

        /**
         * follow9 and unFollow9 take a nullable id, while followCurrentUser takes none.
         */
        fun follow9(userId: Int?)

        fun unFollow9(userId: Int?)

        fun shareUserInfo()

        fun previewHeadImage()

        fun favoritePublish(bo: MinePublishBo?, toggleValue: Int?)

        fun praisePublish(bo: MinePublishBo?, toggleValue: Int?)

        /**
         * Takes the post ids as one string.
         */
        fun batchDelete(feedId: String?)
    }
}
