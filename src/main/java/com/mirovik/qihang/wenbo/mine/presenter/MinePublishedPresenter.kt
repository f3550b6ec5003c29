/*
 * Loads the logged-in user's published or commented posts page by page for the list type last set,
 * and sends feed deletes, favourites and votes to the server. attachView registers the presenter
 * on the event bus so a delete confirmed elsewhere reaches onArticleDeleteConfirm, and detachView
 * unregisters it. Every request is bound to the fragment's DESTROY_VIEW event. Refresh, load more
 * and loadData all go through queryList, which shares the page and listType fields with them. A
 * delete that succeeds is reported to the view and then followed by a refresh from page 0.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.MinePublishedContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MinePublishDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我发布的、我评论的博文：按类型分页，收藏、点赞与删除
 */
class MinePublishedPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), MinePublishedContract.Presenter {

    /**
     * Null between detachView and the next attachView, so every callback reaches the view through
     * a safe call and results arriving after detach are dropped.
     */
    private var view: MinePublishedContract.View? = null
    /**
     * Kept so detachView can unregister the same registration that attachView made.
     */
    private var binder: GpolloBinder? = null
    /**
     * The type of the last query; onRefresh and loadData reuse it, so setListType or queryList
     * must run first for any type other than 0.
     */
    private var listType = 0
    /**
     * Index of the next page to ask for: a refresh resets it to the given index, and each page
     * that comes back moves it on by one.
     */
    private var page = 0
    /**
     * Returned lists pass through its sortDocumentType before they reach the view.
     */
    private val publishDbo: MinePublishDbo? = MinePublishDbo.getInstance()

    override fun attachView(view: MinePublishedContract.View?) {
        this.view = view
        // The delete dialog answers through the event bus.
        binder = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    /**
     * The key is "masterId_documentType_documentId" of the post to delete.
     */
    @EventSubscribe("event_mine_article_delete_confirm")
    fun onArticleDeleteConfirm(ids: String?) {
        // The ids string goes to the server exactly as the event delivered it.
        netInterface.deleteFeed(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    // The view hears of the delete first; the reload from page 0 then drops the
                    // deleted post from the list.
                    view?.onBatchDelete(no)
                    onRefresh()
                }

                // A failed delete leaves the list as it is.
                override fun onFail(no: EmptyNo?) {
                }
            })
    }

    override fun setListType(listType: Int) {
        this.listType = listType
    }

    /**
     * Always starts from page 0, with the list type stored last.
     */
    override fun onRefresh() {
        queryList(0, RequestMode.REFRESHING, listType)
    }

    override fun onLoadMore() {
        loadData()
    }

    /**
     * Asks for the page the counter stands at, in loading mode, so the results are appended rather
     * than replacing the list.
     */
    override fun loadData() {
        queryList(page, RequestMode.LOADING, listType)
    }

    /**
     * Pages count from the index given for a refresh; each page that comes back non-empty moves
     * on by one.
     */
    override fun queryList(pageIndex: Int, mode: RequestMode, listType: Int) {
        // Stored so that a later onRefresh or onLoadMore keeps asking for this type.
        this.listType = listType
        // Only a refresh moves the counter to pageIndex; a load more asks for whatever page the
        // counter holds.
        if (mode.operate == RequestMode.REFRESHING.operate) {
            page = pageIndex
        }
        val userId = UserManager.getInstance().loginUser?.userId ?: ""
        // Twenty posts per page. Example: a refresh with index 0 asks for page 0; a non-null list
        // moves page to 1, and the next load more asks for page 1.
        netInterface.userPublishDocumentList(userId, 20, page, listType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<MinePublishListNo>() {
                override fun onSuccess(no: MinePublishListNo?) {
                    view?.updateTotalCount(no)
                    val list = no?.data?.list
                    // In refresh mode a null list clears the documents; any non-null list, even an
                    // empty one, replaces them, advances the page and turns load more back on.
                    if (mode.operate == RequestMode.REFRESHING.operate) {
                        if (list == null) {
                            view?.clearDocuments()
                        } else {
                            page += 1
                            view?.setCanLoadMore(true)
                            view?.replaceDocuments(publishDbo?.sortDocumentType(list))
                        }
                        view?.finishRefreshing()
                    } else {
                        // In load mode a null or empty list ends paging, and only a non-empty page
                        // advances the counter.
                        if (list == null || list.isEmpty()) {
                            view?.setCanLoadMore(false)
                        } else {
                            page += 1
                            view?.appendDocuments(publishDbo?.sortDocumentType(list))
                        }
                        view?.finishLoading()
                    }
                }

                // Both indicators stop whatever mode the request ran in; page is left unchanged,
                // so the next load asks for the same page again.
                override fun onFail(no: MinePublishListNo?) {
                    view?.finishRefreshing()
                    view?.finishLoading()
                }
            })
    }

    override fun queryLiteUserInfo() {
        // The stored user id is a string; an id that is absent or not a number is sent as 0.
        val userId = UserManager.getInstance().loginUser?.userId?.toIntOrNull() ?: 0
        netInterface.getLiteUserInfo(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<UserInfoNo>() {
                override fun onSuccess(no: UserInfoNo?) {
                    view?.onUserInfoLoaded(no?.data)
                }

                override fun onFail(no: UserInfoNo?) {
                }
            })
    }

    /**
     * The favourite is shown at once; the server's answer is not waited for.
     */
    override fun onLikeClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
        // checked true gives 1; false or null gives -1, and the same flag goes to the server and
        // to the view.
        val flag = if (checked == true) 1 else -1
        // Only MinePublishBo items carry a feed; any other item is ignored with no request and no
        // view change.
        if (item is MinePublishBo) {
            // A missing feedInfo or feedId is sent as "0".
            netInterface.feedFavorite((item.feedInfo?.feedId ?: 0).toString(), flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteCallback())
            view?.updateFavorite(nodeBo, item, flag, helper)
        }
    }

    /**
     * Same pattern as onLikeClick, but it votes on the feed and the view's like state changes as
     * soon as the request is made, without waiting for the answer.
     */
    override fun onPraiseClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
        val flag = if (checked == true) 1 else -1
        if (item is MinePublishBo) {
            netInterface.voteFeed((item.feedInfo?.feedId ?: 0).toString(), flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteCallback())
            view?.updateLike(nodeBo, item, flag, helper)
        }
    }
}
