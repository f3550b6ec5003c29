/*
 * Contract of the topic detail page. The presenter is given a mode string and a TopicBo. It loads
 * the topic and its feed list by RequestMode, subscribes, likes and favourites feeds, uploads
 * photos, and updates the topic's remark, picture or both. It also returns a share dialog builder.
 * Because it is also an OnClickListener, a PullToRefreshListener and the ArticleAdapter's like and
 * praise listener, the page can register it directly with each. The View shows the topic and feed
 * list, reports a feed error, shows the publish entrance or the bind prompt, and updates the like
 * or praise state of a single item through its BaseViewHolder.
 */
package com.mirovik.qihang.wenbo.blog.contract

import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog

/**
 * 话题详情：话题信息与帖子列表，订阅、只看版主、点赞收藏、发布（需绑定手机号）、版主编辑简介与封面、分享
 */
interface TopicDetailContract {

    interface View : BaseView<Presenter> {
        fun onTopicDetails(topicBo: TopicBo?)

        fun onTopicFeedList(list: List<NodeBo<String, Any>>?)

        fun addTopicFeedList(list: List<NodeBo<String, Any>>?)

        fun onTopicFeedListError()

        fun canLoadMore(bool: Boolean)

        fun refreshFinish()

        fun loadFinish()

        fun setEmptyView()

        fun showPublishEntrance()

        fun showBindPrompt()

        /**
         * item and helper are nullable, so callers may pass only the Article2Bo and status.
         */
        fun updateLike(article2Bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)

        fun updatePraise(article2Bo: Article2Bo, status: Int, item: NodeBo<String, Any>?, helper: BaseViewHolder?)
    }

    interface Presenter : PullToRefreshListener, android.view.View.OnClickListener, ArticleAdapter.OnLikeClickListener,
            ArticleAdapter.OnPraiseClickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setMode(mode: String?)

        fun setTopicDetailBo(topicBo: TopicBo?)

        fun onViewWillAppear()

        fun getTopicDetail()

        fun getTopicFeedList(mopicBo: TopicBo?, mode: RequestMode?)

        fun getSubscribeTopic(topicBo: TopicBo?, isSubscribe: Int?)

        fun likeFeed(item: Article2Bo?, status: Int?)

        fun favorite(item: Article2Bo?, status: Int?)

        fun publish()

        fun upload(photos: String?)

        fun updateTopic(topicId: String?, topicName: String?, remark: String?, picUrls: String?)

        fun updateTopicPic(topicId: String?, topicName: String?, picUrls: String?)

        fun updateTopicRemark(topicId: String?, topicName: String?, remark: String?)

        /**
         * The builder is nullable, so the caller must handle the case where no share dialog is
         * offered.
         */
        fun onShareClick(): ShareActivityDialog.Builder?
    }
}
