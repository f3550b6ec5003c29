/*
 * Links the collection browse-track page to its presenter. A query with a RequestMode ends in
 * showCollectionList for a new list or appendCollectionList for a further page, followed by
 * onLoadComplete. Unliking a relic by id reports back through onUnLikeSuccess or showUnLikeError.
 * setUserInfo hands the presenter a uid.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionWithViewBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

/**
 * 藏品浏览足迹
 */
interface BrowseTrackCollectionContract {

    interface View : BaseView<Presenter> {
        fun showCollectionList(list: List<CollectionWithViewBo>?)

        fun appendCollectionList(list: List<CollectionWithViewBo>?)

        /**
         * Whether pulling up loads another page.
         */
        fun setRefreshing(enable: Boolean)

        fun onLoadComplete()

        fun onUnLikeSuccess(emptyNo: EmptyNo?)

        fun showUnLikeError()
    }

    /**
     * The presenter pages the list on pull.
     */
    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun unLikeRelic(id: String?)

        /**
         * The mode may be null.
         */
        fun queryViewCollectionList(mode: RequestMode?)

        fun setUserInfo(uid: String?)
    }
}
