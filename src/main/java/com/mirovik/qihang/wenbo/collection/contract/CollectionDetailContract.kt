/*
 * The two sides of a collection's detail page. The presenter is configured from a bundle through
 * initData. It loads the detail, comments and recommended collections, and handles likes, tags,
 * VR, sharing and the comment box. The view receives the detail and node lists and the like state,
 * and ends each refresh or load-more for the detail and recommended lists separately.
 */
package com.mirovik.qihang.wenbo.collection.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionTagBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode

/**
 * 藏品详情：详情、评论、收藏、分享、VR 与推荐藏品
 */
interface CollectionDetailContract {

    interface View : BaseView<Presenter> {
        /**
         * Carries the detail and its node rows together. showDetail updates only the detail.
         */
        fun showData(bo: CollectionDetailBo?, nodeList: ArrayList<NodeBo<String, Any>>?)

        fun showDetail(item: CollectionDetailBo?)

        fun setNewData(data: ArrayList<NodeBo<String, Any>>?)

        /**
         * The liked state is passed as an Int, not a Boolean.
         */
        fun setLike(liked: Int)

        fun setHasRefGoods(list: List<GoodsBo>?)

        fun changeRelateMaterial(node: NodeBo<String, Any>)

        fun canLoadMore(canLoadMore: Boolean)

        fun loadFinish()

        fun refreshFinish()

        fun showCollectionList(nodeList: ArrayList<NodeBo<String, Any>>?)

        fun addCollectionList(data: ArrayList<NodeBo<String, Any>>?)

        /**
         * Load-more for the recommended collections is controlled separately from canLoadMore.
         */
        fun canLoadMoreCollection(canLoadMore: Boolean)

        fun loadCollectionFinish()

        fun showMessageSettingDialog()
    }

    interface Presenter {
        fun attachView(view: View?)

        /**
         * Detaching here is named onDetach, not detachView as in the other contracts.
         */
        fun onDetach()

        /**
         * The presenter reads its configuration from this bundle before the load calls.
         */
        fun initData(bundle: Bundle?)

        fun loadCollectionDetail()

        fun refreshDetail(mode: RequestMode)

        fun loadCollectionList()

        fun loadMoreCollection(mode: RequestMode)

        fun onCollectionClick(bo: CollectionBo)

        fun onCommentBoxClick()

        /**
         * action is passed through as an Int beside the comment id.
         */
        fun onAgreeClick(commentId: String?, action: Int)

        fun onTagClick(bo: CollectionTagBo?, position: Int)

        fun onMoreClick()

        /**
         * sourceType goes with the comment id.
         */
        fun onCommentClick(commentId: String?, sourceType: Int)

        fun onRefresh()

        fun onVrClick(id: Int?)

        fun onCollectClick()

        fun onShareClick()

        fun onFabClick()
    }
}
