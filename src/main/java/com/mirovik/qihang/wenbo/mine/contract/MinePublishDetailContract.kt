/*
 * Declares the view and presenter of the user page. The presenter takes the user from a Bundle or
 * loads it by id or nickname. It then queries that user's documents page by page and hands each
 * page to the view along with the user. Pull gestures reach it as a PullToRefreshListener, and
 * follow, favourite, praise and batch delete results come back through the view's callbacks.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 用户主页：资料、统计与发布的博文；自己的主页可批量删除
 */
interface MinePublishDetailContract {

    interface MinePublishView : BaseView<MinePublishPresenterApi> {
        /**
         * True when the page shows the logged-in user.
         */
        fun showMineMode(isMine: Boolean)

        fun showUserInfo(userInfoBo: UserInfoBo?)

        /**
         * The failure counterpart of showUserInfo.
         */
        fun onUserInfoFail()

        fun showTotal(total: Int)

        fun setLoadMoreEnable(enable: Boolean)

        /**
         * setNewData and addData both take the user alongside the page, and either argument may be
         * null.
         */
        fun setNewData(list: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?)

        fun addData(list: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?)

        /**
         * Both finishers carry the user as well, which may be null.
         */
        fun finishRefresh(userInfoBo: UserInfoBo?)

        fun finishLoadMore(userInfoBo: UserInfoBo?)

        fun onFollowSuccess()

        fun onUnFollowSuccess()

        /**
         * Favourite and praise results carry the row's node, its post, the direction of the change
         * and the row's holder, so a single row can be redrawn through its holder.
         */
        fun refreshFavorite(nodeBo: NodeBo<String?, Any?>?, publishBo: MinePublishBo, direction: Int, holder: BaseViewHolder?)

        fun refreshPraise(nodeBo: NodeBo<String?, Any?>?, publishBo: MinePublishBo, direction: Int, holder: BaseViewHolder?)

        /**
         * Batch delete reports through this pair; success carries the EmptyNo result.
         */
        fun onDeleteSuccess(emptyNo: EmptyNo)

        fun onDeleteFail()

        fun showBatchEdit(isEdit: Boolean)

        fun deleteSelected()
    }

    /**
     * The presenter pages the list on pull.
     */
    interface MinePublishPresenterApi : PullToRefreshListener {
        /**
         * The user the page shows; null until one is read from the bundle or loaded.
         */
        val userInfo3: UserInfoBo?

        fun attachView(view: MinePublishView?)

        fun detachView()

        fun readUserInfoFromBundle(args: Bundle?)

        fun loadUserInfo()

        fun allOriginalSwitchClick(type: Int)

        /**
         * Lookups by id and by nickname take the same type argument as the other loading calls.
         */
        fun fetchUserInfo(userId: Int?, type: Int)

        fun fetchUserInfoByName(nickName: String?, type: Int)

        /**
         * Two overloads: one takes the user id explicitly, the other only the user object, and
         * both take a RequestMode and the type.
         */
        fun queryDocumentList(mode: RequestMode?, bo: UserInfoBo?, type: Int)

        fun queryDocumentList(userId: Int?, mode: RequestMode?, bo: UserInfoBo?, type: Int)

        fun previewHeadImage()

        fun openUserProfile()

        fun openFansList()

        fun openFocusList()

        fun onFocusClick()

        /**
         * follow10 and unFollow10 take a nullable id and pair with onFollowSuccess and
         * onUnFollowSuccess.
         */
        fun follow10(userId: Int?)

        fun unFollow10(userId: Int?)

        /**
         * direction is nullable here but a plain Int in the view's refresh callbacks, so a value
         * has to be settled before the view is told.
         */
        fun favorite(bo: MinePublishBo?, direction: Int?)

        fun praise(bo: MinePublishBo?, direction: Int?)

        /**
         * The click entry points receive the current state as a nullable flag, the row's node, the
         * list entity and its holder.
         */
        fun onFavoriteClick(isFavorite: Boolean?, newBo: NodeBo<String?, Any?>?, entity: MultiItemEntity, holder: BaseViewHolder?)

        fun onPraiseClick(isPraise: Boolean?, newBo: NodeBo<String?, Any?>?, entity: MultiItemEntity, holder: BaseViewHolder?)

        /**
         * Takes the ids as one string; the result arrives through onDeleteSuccess or onDeleteFail.
         */
        fun batchDelete(ids: String?)
    }
}
