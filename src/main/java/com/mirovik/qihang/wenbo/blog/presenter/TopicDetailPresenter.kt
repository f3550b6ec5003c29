/*
 * Drives a topic detail screen. It loads a topic's details, then pages through that topic's feed,
 * and passes each result to a TopicDetailContract.View. Network calls run on the io scheduler and
 * deliver on the main thread, and most of them end when the activity reaches DESTROY. attachView
 * must run first: it sets the view and binds this object to EventBus so the @EventSubscribe
 * handlers for dialog, photo and remark events are called, and detachView undoes both. Picture and
 * remark edits go through updateTopic, whose success reloads the details and, with them, the first
 * feed page.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.TopicDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.TopicDetailNo
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the current topic and the feed page counter between calls. Every request after the first
 * depends on setTopicDetailBo or a successful getTopicDetail having filled mTopicBo; otherwise
 * empty id and name strings are sent.
 */
class TopicDetailPresenter(
    context: Context,
    provider: LifecycleProvider<ActivityEvent>
) : BaseAppCompatPresenter<ActivityEvent>(context, provider), TopicDetailContract.Presenter {
    /***
     * 数据请求翻页
     */
    private var page = 1

    /***
     * UI控制者
     */
    private var view: TopicDetailContract.View? = null

    /**
     * 用于标识当前订阅事件是否作废
     */
    private var lifecycleSubscription: GpolloBinder? = null
    private var mode: String? = null
    /**
     * Both helpers come from getInstance at construction. Because the fields are nullable, the
     * feed and upload callbacks fall back to an empty list, a null list or an empty ImageBo.
     */
    private var mArticle2Dbo: Article2Dbo? = Article2Dbo.getInstance()
    private var mMediaDbo: MediaDbo? = MediaDbo.getInstance()

    /**
     * 话题、与话题名称
     */
    private var mTopicBo: TopicBo? = null
    /**
     * Set together with mTopicBo from each detail response. onLoadMore pages with this copy when
     * mTopicBo's topicId is an empty string.
     */
    private var mTopicBoByName: TopicBo? = null

    /**
     * 点赞状态标识。该数值1代表喜欢，-1代表不喜欢
     */
    private var likeStatus = 0

    /**
     * Stays false until the first onViewWillAppear call, so only that first call skips the reload.
     */
    private var appeared = false

    /**
     * 对话题的点赞状态取反
     */
    private fun reverseLikeStatus(): Int {
        // Any value other than 1, including the starting 0, becomes 1; for example 0 → 1 → -1 → 1.
        likeStatus = if (likeStatus == 1) -1 else 1
        return likeStatus
    }

    public override fun detachView() {
        // With the view cleared, callbacks still in flight do nothing, because each one checks
        // view for null first.
        view = null
        // Releases the binder stored by attachView, so EventBus stops delivering the subscribed
        // events here.
        EventBus.unbind(lifecycleSubscription)
    }

    @EventSubscribe("event_dialog_confirm_topic_detail")
    public fun onDialogConfirm() {
        // Opens the phone-binding screen with the argument 1 when the topic-detail confirm event
        // arrives.
        AppRouter.getInstance().openMineBindPhone(1)
    }

    @EventSubscribe("event_dialog_cancel_topic_detail")
    public fun onDialogCancel() {}
    public override fun onLoadMore() {
        // An existing topic whose id is an empty string pages with mTopicBoByName. A null topic, a
        // null id or any non-empty id pages with mTopicBo.
        if (mTopicBo != null && mTopicBo!!.topicId != null && mTopicBo!!.topicId == "") {
            getTopicFeedList(mTopicBoByName, RequestMode.LOADING)
        } else {
            getTopicFeedList(mTopicBo, RequestMode.LOADING)
        }
    }

    public override fun onShareClick(): ShareActivityDialog.Builder? {
        // The share is counted as soon as the builder is requested, before any dialog is shown.
        CountUtils.countShare()
        val url: String = String.format(
            WebUrls.circleDetailUrl,
            if (mTopicBo != null) mTopicBo!!.topicId else null
        )
        // The cover JSON is parsed into an ImageBo. When parsing yields null, an empty ImageBo is
        // used, and a missing m field becomes an empty image URL.
        var image: ImageBo? = MediaDbo.getInstance()
            .json2Image(if (mTopicBo != null) mTopicBo!!.coverUrls else null)
        if (image == null) {
            image = ImageBo()
        }
        // The builder is returned without being shown. Title and content fall back to empty
        // strings, while url and id carry topicId as it is, null included.
        return ShareActivityDialog.Builder()
            .setTitle(if (mTopicBo == null || mTopicBo!!.topicName == null) "" else mTopicBo!!.topicName)
            .setUrl(url)
            .setContent(if (mTopicBo == null || mTopicBo!!.remark == null) "" else mTopicBo!!.remark)
            .setImageUrl(if (image == null || image.m == null) "" else image.m)
            .setId(if (mTopicBo != null) mTopicBo!!.topicId else null)
            .setType("" + ArticleType.RICH_TEXT_DEFAULT.value)// 转发卡片以标题为名
            .setContext(context)
    }

    /***
     * 更新图片
     * @param photos
     */
    override fun upload(photos: String?) {
        // Uploads one picture as a compressed image/jpeg file with scenario "ilustri" and code 1.
        // onPrepare and onError do nothing, so a failed upload leaves the topic as it was.
        UploadTask.Builder()
            .setContext(context.applicationContext)
            .addFile(WBFile(photos, "image/jpeg"))
            .setScenario("ilustri")
            .setCode(1)
            .setCompress(true)
            .setCallback(object : PhotoUploadListener {
                override fun onPrepare() {}
                override fun onSuccess(mediums: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                    // Only the first media list of the response is used; a null or empty response
                    // is ignored.
                    if (mediums != null && mediums.size > 0) {
                        var imageBo = mMediaDbo?.Media2Image(mediums[0])
                        if (imageBo == null) {
                            imageBo = ImageBo()
                        }
                        // The JSON, or an empty string if serialisation returns null, is sent as
                        // picUrls together with the current topic's id and name.
                        var json = GsonUtils.getInstance().toJson2(imageBo)
                        if (json == null) {
                            json = ""
                        }
                        updateTopicPic(
                            if (mTopicBo == null || mTopicBo!!.topicId == null) "" else mTopicBo!!.topicId,
                            mTopicBo?.topicName ?: "",
                            json
                        )
                    }
                }

                override fun onError(e: Throwable?) {}
            })
            .build()
            .startUpload()
    }

    public override fun onClick(v: View?) {
        // Any click routed here starts the publish check, whichever view was clicked.
        publish()
    }

    public override fun onRefresh() {
        // A refresh reloads the topic details, and their success then reloads the first feed page.
        getTopicDetail()
    }

    /**
     * The topic and its feed are reloaded when the page comes back, e.g. after publishing into
     * the topic. The first appearance is covered by the load at creation.
     */
    override fun onViewWillAppear() {
        // Example: on creation the first appear only sets the flag; after leaving and returning,
        // the second appear reloads the details and the feed.
        if (appeared) {
            getTopicDetail()
        }
        appeared = true
    }

    /***
     * 获取话题详情
     */
    override fun getTopicDetail() {
        // Requests by the current topic's id and name, each sent as "" when missing.
        netInterface
            .topicDetail(
                if (mTopicBo == null || mTopicBo!!.topicId == null) "" else mTopicBo!!.topicId,
                mTopicBo?.topicName ?: ""
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<TopicDetailNo?>() {
                override fun onSuccess(no: TopicDetailNo?) {
                    // Both topic fields take the response data, which may be null. The view
                    // receives it before the feed refresh starts.
                    mTopicBo = no?.data
                    mTopicBoByName = no?.data
                    view?.onTopicDetails(mTopicBo)
                    // Both branches start a REFRESHING feed load, which resets paging to page 1.
                    if (mTopicBo == null || mTopicBo!!.topicId != null && mTopicBo!!.topicId == "") {
                        getTopicFeedList(no?.data, RequestMode.REFRESHING)
                    } else {
                        getTopicFeedList(mTopicBo, RequestMode.REFRESHING)
                    }
                }

                override fun onFail(no: TopicDetailNo?) {
                    // Stops the refresh indicator and shows the error state; mTopicBo keeps its
                    // value from before the failed load.
                    view?.refreshFinish()
                    view?.onTopicFeedListError()
                }
            })
    }

    @EventSubscribe("event_mine_info_topic_remark")
    public fun onReceiveEditMineTopicRemark(content: String?) {
        // Saves the received remark text against the current topic. On success, updateTopic
        // reloads the details.
        updateTopicRemark(
            if (mTopicBo == null || mTopicBo!!.topicId == null) "" else mTopicBo!!.topicId,
            mTopicBo?.topicName ?: "",
            content
        )
    }

    public override fun publish() {
        // With returnCode 0, a non-empty mobilePhone shows the publish entrance and anything else
        // shows the bind prompt. A non-zero returnCode or a failure shows nothing.
        netInterface
            .getBind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetCallback<AccountBindInfoNo?>() {
                override fun onSuccess(no: AccountBindInfoNo?) {
                    if (no != null && no.returnCode == 0) {
                        if (no.data != null && no.data.mobilePhone != null && no.data.mobilePhone.length > 0) {
                            if (view != null) {
                                view!!.showPublishEntrance()
                            }
                        } else {
                            if (view != null) {
                                view!!.showBindPrompt()
                            }
                        }
                    }
                }

                override fun onFail(no: AccountBindInfoNo?) {}
            })
    }

    override fun setMode(mode: String?) {
        this.mode = mode
    }

    public override fun updateTopicPic(topicId: String?, topicName: String?, picUrls: String?) {
        // Only the picture is supplied here. The remark slot gets the fixed backslash-zero
        // literal, and updateTopicRemark mirrors this for picUrls.
        updateTopic(topicId, topicName, "\\0", picUrls)
    }

    @EventSubscribe("event_photo_topic_pic")
    public fun onReceiveEditMineTopicPic(photos: List<WBFile>?) {
        // Only the first picked photo is uploaded. A null path becomes "", and a null or empty
        // list is ignored.
        if (photos != null && photos.size > 0) {
            upload(if (photos[0].path == null) "" else photos[0].path)
        }
    }

    public override fun onLikeClick(
        isChecked: Boolean?,
        item: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        // A true isChecked gives 1; false or null gives -1.
        val like = if (isChecked != null && isChecked) 1 else -1
        // A null item, or a bean that is not an Article2Bo, ends the call before any request or
        // view update.
        val bo = item?.bean as? Article2Bo ?: return
        // The view is updated at once, without waiting for the server, and FavoriteObserver does
        // nothing on failure, so a failed request leaves the view as already updated.
        favorite(bo, like)
        if (view != null) {
            view!!.updatePraise(bo, like, item, helper)
        }
    }

    public override fun onPraiseClick(
        isChecked: Boolean?,
        item: NodeBo<String, Any>?,
        minePublishBo: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        val like = if (isChecked != null && isChecked) 1 else -1
        val bo = item?.bean as? Article2Bo ?: return
        // Follows the same pattern with likeFeed and updateLike. On failure, likeFeed only flips
        // likeStatus and leaves the view as it is.
        likeFeed(bo, like)
        if (view != null) {
            view!!.updateLike(bo, like, item, helper)
        }
    }

    override fun attachView(view: TopicDetailContract.View?) {
        // The view reference is set, and the binder returned by EventBus.bind is kept for
        // detachView.
        this.view = view
        lifecycleSubscription = EventBus.bind(this)
    }

    /***
     * 喜欢某条
     * @param item
     * @param status
     */
    override fun likeFeed(item: Article2Bo?, status: Int?) {
        // A null status sends nothing. A null item sends feedId 0 as the string "0".
        if (status == null) return
        netInterface
            .voteFeed(
                (if (item != null) item.feedId else 0).toString(),
                status
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo?>() {
                override fun onSuccess(no: EmptyNo?) {}
                override fun onFail(no: EmptyNo?) {
                    // A failed vote flips the single shared likeStatus, not any state of the
                    // individual feed.
                    reverseLikeStatus()
                }
            })
    }

    /***
     * 获取话题下的帖子列表
     * @param mopicBo
     * @param mode
     */
    override fun getTopicFeedList(mopicBo: TopicBo?, mode: RequestMode?) {
        // Only a REFRESHING call resets paging; LOADING reuses the page left by the last success.
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // The owner's id is sent only when the topic's isShowOwner is set; otherwise 0 is sent, as
        // it is for a null topic. Pages hold 20 items.
        val userId = if (mopicBo != null && mopicBo.isShowOwner) mopicBo.ownerId else 0
        netInterface
            .topicFeedList(
                if (mopicBo == null || mopicBo.topicId == null) "" else mopicBo.topicId,
                20, page, userId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<Article2ListNo?>() {
                override fun onSuccess(no: Article2ListNo?) {
                    val operate = mode?.operate
                    // Trace: a refresh requests page 1 and on success sets page to 2. Each
                    // non-empty LOADING result then increments it: 2 → 3 → 4. A mode that is
                    // neither REFRESHING nor LOADING updates nothing.
                    if (operate == RequestMode.REFRESHING.operate) {
                        page = 2
                        if (view != null) {
                            view!!.canLoadMore(true)
                        }
                        // A null sorter result becomes an empty list, so after a refresh the view
                        // is given a list rather than null.
                        val nodes =
                            mArticle2Dbo?.sortTopicListType(no?.data?.list) ?: ArrayList<NodeBo<String, Any>>()
                        if (view != null) {
                            view!!.onTopicFeedList(nodes)
                        }
                        if (view != null) {
                            view!!.refreshFinish()
                        }
                    } else if (operate == RequestMode.LOADING.operate) {
                        // A missing or empty list ends paging: page stays the same and loading
                        // more is turned off. loadFinish runs in both cases.
                        if (no != null && no.data != null && no.data.list != null && !no.data
                                .list.isEmpty()
                        ) {
                            ++page
                            if (view != null) {
                                view!!.addTopicFeedList(
                                    if (mArticle2Dbo == null) null else mArticle2Dbo!!.sortTopicListType(
                                        no.data?.list
                                    )
                                )
                            }
                        } else {
                            if (view != null) {
                                view!!.canLoadMore(false)
                            }
                        }
                        if (view != null) {
                            view!!.loadFinish()
                        }
                    }
                }

                override fun onFail(no: Article2ListNo?) {
                    // Every indicator is stopped, whichever mode started the request, and the
                    // error state is shown. page is unchanged, so the next load requests the same
                    // page again.
                    if (view != null) {
                        view!!.refreshFinish()
                    }
                    if (view != null) {
                        view!!.loadFinish()
                    }
                    if (view != null) {
                        view!!.onTopicFeedListError()
                    }
                }
            })
    }

    /***
     * 订阅话题
     * @param topicBo
     * @param isSubscribe
     */
    override fun getSubscribeTopic(topicBo: TopicBo?, isSubscribe: Int?) {
        // A missing id or name is sent as "", the third argument is fixed at 0, and a null
        // isSubscribe becomes 0. SubscribeTopicObserver ignores the response.
        netInterface
            .subscribeTopic(
                if (topicBo == null || topicBo.topicId == null) "" else topicBo.topicId,
                topicBo?.topicName ?: "", 0, if (isSubscribe == null) 0 else isSubscribe
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(SubscribeTopicObserver())
    }

    /***
     * 更新话题信息
     * @param topicId
     * @param topicName
     * @param remark
     * @param picUrls
     */
    override fun updateTopic(
        topicId: String?,
        topicName: String?,
        remark: String?,
        picUrls: String?
    ) {
        // Each null argument is sent as an empty string. Success reloads the details and, through
        // them, the first feed page; failure is ignored.
        netInterface
            .modifyTopic(if (topicId == null) "" else topicId,
                if (topicName == null) "" else topicName, if (remark == null) "" else remark, if (picUrls == null) "" else picUrls
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo?>() {
                override fun onSuccess(no: EmptyNo?) {
                    getTopicDetail()
                }

                override fun onFail(no: EmptyNo?) {}
            })
    }

    override fun favorite(item: Article2Bo?, status: Int?) {
        // Same argument rules as likeFeed: nothing is sent for a null status, and a null item
        // sends feedId "0".
        if (status == null) return
        netInterface
            .feedFavorite(
                (if (item != null) item.feedId else 0).toString(),
                status
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(FavoriteObserver())
    }

    /**
     * Both outcomes of the request are discarded.
     */
    class FavoriteObserver internal constructor() : NetCallback<EmptyNo?>() {
        override fun onSuccess(no: EmptyNo?) {}
        override fun onFail(no: EmptyNo?) {}
    }

    class SubscribeTopicObserver internal constructor() : NetCallback<EmptyNo?>() {
        override fun onSuccess(no: EmptyNo?) {}
        override fun onFail(no: EmptyNo?) {}
    }

    /***
     * 更新话题备注
     * @param topicId
     * @param topicName
     * @param remark
     */
    override fun updateTopicRemark(topicId: String?, topicName: String?, remark: String?) {
        // Only the remark is supplied here; picUrls gets the same fixed literal that
        // updateTopicPic uses for the remark.
        updateTopic(topicId, topicName, remark, "\\0")
    }

    /***
     * 设置话题信息
     * @param topicBo
     */
    override fun setTopicDetailBo(topicBo: TopicBo?) {
        // Sets the topic that getTopicDetail and the edit handlers read; no request is made here.
        mTopicBo = topicBo
    }
}
