/*
 * Drives a screen that shows one creation together with its paged comment list, and handles
 * favoriting, liking, sharing, reporting and deleting it. setConfig must run first: it seeds
 * creationBo with only an id, and queryData returns early without it. queryData then swaps in the
 * full creation from the server and chains the first comment page, while queryComments handles
 * refreshing and paging afterwards through the shared pages counter. attachView registers the
 * @EventSubscribe methods on EventBus, which route share-menu choices and comment events back into
 * these requests, and detachView unregisters them and releases the share API.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.CreationDetailContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo
import com.mirovik.qihang.wenbo.pojo.bo.FunctionType
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.share.ShareHelper
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @desc: 创作详情
 */
class CreationDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), CreationDetailContract.Presenter {

    /**
     * Holds only the id after setConfig and is replaced by the server copy in queryData; every
     * request reads its creationId.
     */
    private var creationBo: CreationBo? = null
    private var view: CreationDetailContract.View? = null
    /**
     * Current 1-based comment page; every comment request asks for 20 items per page.
     */
    private var pages = 1
    /**
     * Binder returned by EventBus.register, kept so detachView can unregister the same
     * subscription.
     */
    private var gpollo: GpolloBinder? = null

    @EventSubscribe("event_share_creation_detail")
    fun onShareFunction(type: FunctionType) {
        // Reached when the share sheet built in share() posts its chosen function under this event
        // name; types are compared by value, and anything other than complaint or delete is
        // ignored.
        if (type.value == FunctionType.COMPLAINT.value) {
            onReportClick()
        } else if (type.value == FunctionType.DELETE.value) {
            // A null id falls back to -1.
            deleteCreation(creationBo?.creationId?.toInt() ?: -1)
        }
    }

    private fun deleteCreation(id: Int) {
        // On success the toast is shown and the view is closed; bindUntilEvent(DESTROY) disposes
        // the request if the activity is destroyed first, so no callback reaches a dead view.
        netInterface.creationDelete("$id")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    ToastUtils.showShort("删除成功")
                    view?.close()
                }

                override fun onFail(no: EmptyNo?) {
                    ToastUtils.showShort("删除失败")
                }
            })
    }

    fun onReportClick() {
        val sourceType = ComplaintSourceType.FEED.value
        // Opens the report dialog with the FEED source type, passing -1 when no id is known.
        view?.showReportDialog(creationBo?.creationId?.toInt() ?: -1, sourceType)
    }

    override fun headImageClick() {
        // Previews only the cover image parsed from coverUrlsMeta.
        startPhotoPreview(MediaDbo.getInstance().json2Image(creationBo?.coverUrlsMeta))
    }

    override fun attachView(view: CreationDetailContract.View?) {
        this.view = view
        // Registration follows the view assignment, so events delivered right away already have a
        // view to update.
        gpollo = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(gpollo)
        // Releases the share API for this context, pairing with the sharing started in share().
        UMShareAPI.get(context).release()
    }

    override fun favorite() {
        // Any value other than 0, including a null creationBo, takes the unfavorite branch. The
        // flag and view change before the request is sent; status 1 adds the favorite and -1
        // removes it.
        if (creationBo?.favorite == 0) {
            creationBo?.favorite = 1
            view?.setCollection()
            favorite("${creationBo?.creationId}", 1)
        } else {
            creationBo?.favorite = 0
            view?.setUnCollection(creationBo)
            favorite("${creationBo?.creationId}", -1)
        }
    }

    override fun getCreationBo(): CreationBo? {
        return creationBo
    }

    override fun queryData() {
        // Resets paging even when the method then returns because setConfig was never called.
        pages = 1

        if (creationBo == null) return

        val commentType = "7"

        // Fetches the creation, updates state and view on the main thread inside map, then
        // switches back to io so flatMap can fetch comment page 1 with the id from the fresh
        // creation.
        netInterface.queryCreation(creationBo!!.creationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // From here on, share, favorite and the comment calls use the server's object
                // rather than the id-only seed.
                creationBo = it.data?.creation
                view?.setUserInfo(it.data?.creation?.userInfo)
                view?.showData(it.data?.creation, GoodsDbo.getInstance().json2CreationNodeList(it.data?.creation))
            }
            .observeOn(Schedulers.io())
            .flatMap {
                netInterface.queryFeedComments2(creationBo?.creationId, commentType, pages, 20)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentList2No>() {
                override fun onSuccess(t: CommentList2No?) {
                    // The comment count is handed to addData before the first comment list is set.
                    view?.addData(GoodsDbo.getInstance().analysisCommentCount(t?.data?.total))
                    view?.setComments(GoodsDbo.getInstance().convert2CommentList(t?.data?.list, commentType))
                }

                override fun onFail(no: CommentList2No?) {
                }
            })
    }

    @EventSubscribe("event_special_first_level_comment_deleted")
    fun onCommentDeleted() {
        // Reloads the first comment page so the deleted comment disappears.
        queryComments(RequestMode.REFRESHING)
    }

    override fun onCommentClick() {
        // Opens the comment dialog for this creation (id 0 if unknown); the event name passed lets
        // a posted comment trigger onSpecialCommentReceived.
        AppRouter.getInstance().showComment2Dialog("", "", creationBo?.creationId?.toInt() ?: 0, 7, "event_special_first_level_comment", context)
    }

    override fun favorite(id: String?, status: Int) {
        // A null id sends no request.
        if (null == id) return

        netInterface.creationFavorite(id, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(FavoriteObserver())
    }

    /**
     * 收到一级评论事件后刷新评论列表
     */
    @EventSubscribe("event_special_first_level_comment")
    fun onSpecialCommentReceived(content: String?) {
        // The comment text is not used; the whole first page is reloaded.
        queryComments(RequestMode.REFRESHING)
    }

    override fun likeComment(commentId: String?, type: Int) {
        // The creation id is sent together with the comment id and like type.
        netInterface.likeFeedComment("${creationBo?.creationId}", commentId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(LikeObserver())
    }

    override fun setConfig(bundle: Bundle?) {
        // Only the "id" string is read from the bundle; a missing bundle or key leaves creationId
        // null.
        val creationId = bundle?.getString("id")
        creationBo = CreationBo()
        creationBo?.creationId = creationId
    }

    override fun queryComments(mode: RequestMode) {
        // Refreshing restarts at page 1 and loading moves on one page, for example from 2 to 3;
        // any other mode reuses the current page.
        when (mode.operate) {
            RequestMode.REFRESHING.operate -> pages = 1
            RequestMode.LOADING.operate -> pages++
        }

        val commentType = "7"

        netInterface.queryFeedComments2(creationBo?.creationId, commentType, pages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentList2No>() {
                override fun onSuccess(t: CommentList2No?) {
                    when (mode.operate) {
                        // Refresh clears the old comments, re-enables has-more, and refills the
                        // count and list from page 1.
                        RequestMode.REFRESHING.operate -> {
                            view?.refreshComment()
                            pages = 1
                            view?.setHasMore(true)
                            view?.addData(GoodsDbo.getInstance().analysisCommentCount(t?.data?.total))
                            view?.setComments(GoodsDbo.getInstance().convert2CommentList(t?.data?.list, commentType))
                            view?.refreshComments()
                        }
                        RequestMode.LOADING.operate -> {
                            // An empty or missing page marks the list as finished without adding
                            // rows; either way the load-more indicator is ended.
                            if (t?.data?.list.isNullOrEmpty()) {
                                view?.setHasMore(false)
                            } else {
                                view?.addData(GoodsDbo.getInstance().convert2CommentList(t?.data?.list, commentType))
                            }
                            view?.loadMoreComments()
                        }
                    }
                }

                // On failure the matching refresh or loading indicator is finished, a failed page
                // is requested again on the next load, and the shown list is kept.
                override fun onFail(no: CommentList2No?) {
                    when (mode.operate) {
                        RequestMode.REFRESHING.operate -> view?.refreshComments()
                        RequestMode.LOADING.operate -> {
                            pages--
                            view?.loadMoreComments()
                        }
                    }
                }
            })
    }

    override fun share() {
        // The share link is built by inserting the creation id into the detail URL template.
        val url = String.format(WebUrls.creationDetailUrl, creationBo?.creationId)
        // Missing cover metadata is passed as an empty string, and a missing thumbnail becomes an
        // empty URL.
        val image = MediaDbo.getInstance().json2Image(creationBo?.coverUrlsMeta ?: "")
        ShareHelper.ShareBuilder()
            .title(creationBo?.title ?: "")
            .sourceType("${ItemType.CREATION.value}")
            .content(creationBo?.content ?: "点击查看文创设计作品，下载\"文物加\"查看更多文创设计案例；")
            .thumbUrl(image?.m ?: "")
            .url(url)
            .event("event_share_creation_detail")
            .id(creationBo?.creationId)
            .type("11")
            .user(creationBo?.userInfo)
            .withVideo(creationBo?.withVideo ?: 0)
            .build()
            .share(context)
    }

    private fun startPhotoPreview(image: ImageBo?) {
        // With a URL the list holds that single photo at index 0; without one it stays empty and
        // the index is -1. The same list is passed for both photo arguments.
        val photos = ArrayList<String>()
        val url = image?.o
        val current = if (null != url) {
            photos.add(url)
            0
        } else {
            -1
        }

        AppRouter.getInstance().openPhotoPreview(current, photos, photos, "event_photo_preview_not_save")
    }

    /**
     * 收藏接口回调
     */
    class FavoriteObserver : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {
        }

        override fun onFail(no: EmptyNo?) {
        }
    }

    /**
     * 点赞回调
     */
    class LikeObserver : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {
        }

        override fun onFail(no: EmptyNo?) {
        }
    }
}
