/*
 * Drives the collection detail screen: it works out which collection to show, loads its detail,
 * then pages its comments, the recommended collections and the related materials, each with its
 * own page counter. A successful detail load chains into a first-page comment query, so the view
 * gets the detail and its comments together through showData. Detail nodes and comment nodes are
 * kept apart and joined again on every comment update. The comment event subscriptions are bound
 * in attachView and unbound in onDetach, and every request is bound to the activity's destroy
 * event.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.CollectionDetailContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionTagBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CollectionDetail2No
import com.mirovik.qihang.wenbo.pojo.no.CollectionNo
import com.mirovik.qihang.wenbo.pojo.no.CommentListNo
import com.mirovik.qihang.wenbo.pojo.no.DailyRecommendNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MaterialNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The detail list is the detail nodes followed by the comment count and the comment nodes; every
 * comment page rebuilds it from both parts. The recommended collections are a second, separate list.
 */
class CollectionDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CollectionDetailContract.Presenter {

    /**
     * Null after onDetach, so every callback reaches the view through a safe call and a late
     * response updates nothing.
     */
    private var view: CollectionDetailContract.View? = null
    /**
     * Kept so that onDetach can release the same registration that attachView made.
     */
    private var binder: GpolloBinder? = null

    /**
     * -1 until initData reads an "id" from the bundle.
     */
    private var collectionId = -1
    /**
     * The last loaded detail, null until the first success; onCollectClick and onShareClick return
     * early while it is null, and the comment callbacks pass it to showData.
     */
    private var detailBo: CollectionDetailBo? = null
    /**
     * Replaced as a whole on each detail load and not changed in place; the comment-failure path
     * hands the view a copy.
     */
    private var detailNodes: ArrayList<NodeBo<String, Any>> = ArrayList()
    /**
     * A refresh replaces it with the count node followed by the first page; a load-more appends to
     * it.
     */
    private var commentNodes: ArrayList<NodeBo<String, Any>> = ArrayList()

    /**
     * Next pages to request for the comments, the recommended collections and the related
     * materials.
     */
    private var commentPage = 1
    private var collectionPage = 1
    /**
     * Set back to 1 by each detail load, and wrapped back to 1 by onRefresh once a page comes back
     * empty.
     */
    private var materialPage = 1

    override fun attachView(view: CollectionDetailContract.View?) {
        this.view = view
        // Registers the @EventSubscribe methods below; the returned binder is what onDetach
        // releases.
        binder = EventBus.bind(this)
    }

    override fun onDetach() {
        // The view is cleared before unbinding, so a response that arrives during detach finds a
        // null view.
        this.view = null
        EventBus.unbind(binder)
    }

    override fun initData(bundle: Bundle?) {
        // A missing bundle and a missing key both leave -1, which sends loadCollectionDetail to
        // the daily recommendation.
        collectionId = bundle?.getInt("id", -1) ?: -1
    }

    override fun loadCollectionDetail() {
        // Opened without an id (the recommended relic shown at the app's start), the detail is
        // that of the day's recommended relic.
        if (collectionId == -1) {
            loadDailyRecommend()
            return
        }
        // This is the only request in this class that is lifted through LoadingTransformer with
        // the view.
        netInterface.getCollectionDetail2(collectionId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CollectionDetail2No, CollectionDetail2No>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CollectionDetail2No>() {
                override fun onSuccess(no: CollectionDetail2No?) {
                    val data = no?.data
                    detailBo = data?.item
                    // The converter builds the detail nodes from the item plus the related
                    // articles, materials and products; all four are null when the response has no
                    // data.
                    detailNodes = CollectionDbo.getInstance().convertCollectionDetail2NodeList(
                        detailBo,
                        data?.relateArticleList,
                        data?.relateMaterialList,
                        data?.refProductList
                    )
                    // A new detail restarts the material rotation at its first page.
                    materialPage = 1
                    view?.setHasRefGoods(data?.refProductList)
                    view?.showDetail(detailBo)
                    // Only the comment query's callbacks call showData and refreshFinish, so the
                    // new detail nodes reach the list through this step.
                    queryComments(RequestMode.REFRESHING)
                }

                override fun onFail(no: CollectionDetail2No?) {
                    // refreshFinish comes first, so a pull-to-refresh stops even though nothing
                    // new is shown.
                    view?.refreshFinish()
                    view?.showNetworkError()
                }
            })
    }

    private fun loadDailyRecommend() {
        netInterface.queryCollectionDaily()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<DailyRecommendNo>() {
                override fun onSuccess(no: DailyRecommendNo?) {
                    // A response without an item is handled the same way as a failed request.
                    val item = no?.data?.item ?: run {
                        view?.refreshFinish()
                        view?.showNetworkError()
                        return
                    }
                    // With the id stored, the recursive call takes the normal detail path, and
                    // later comment, like and material requests use this id.
                    collectionId = item.id
                    loadCollectionDetail()
                }

                override fun onFail(no: DailyRecommendNo?) {
                    view?.refreshFinish()
                    view?.showNetworkError()
                }
            })
    }

    override fun refreshDetail(mode: RequestMode) {
        // LOADING only fetches the next comment page; any other mode reloads the whole detail,
        // which also brings the comments back to page 1.
        if (mode == RequestMode.LOADING) {
            queryComments(RequestMode.LOADING)
        } else {
            loadCollectionDetail()
        }
    }

    /**
     * A refresh starts at page 1 and shows the detail with its first comments; a loading mode appends
     * the next page.
     */
    private fun queryComments(mode: RequestMode) {
        // Any mode other than LOADING counts as a refresh here.
        if (mode != RequestMode.LOADING) {
            commentPage = 1
        }
        netInterface.queryCollectionComments(collectionId.toString(), commentPage, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CommentListNo>() {
                override fun onSuccess(no: CommentListNo?) {
                    val list = no?.data?.commentList
                    val dbo = CollectionDbo.getInstance()
                    if (mode == RequestMode.LOADING) {
                        // An empty page leaves the list untouched but still ends the load-more
                        // state.
                        if (!list.isNullOrEmpty()) {
                            commentNodes.addAll(dbo.convertComment2NodeList(list))
                            view?.setNewData(allNodes())
                        }
                        view?.loadFinish()
                    } else {
                        // A refresh rebuilds the comment part from scratch: the count node first,
                        // with 0 when the total is missing, then the comments of this page.
                        commentNodes = ArrayList()
                        commentNodes.add(dbo.convertCommentCount2Node(no?.data?.total ?: 0))
                        commentNodes.addAll(dbo.convertComment2NodeList(list))
                        view?.showData(detailBo, allNodes())
                        view?.refreshFinish()
                    }
                    // The counter moves only on a non-empty page. For example, page 1 with 20
                    // comments sets commentPage to 2 and keeps load-more on; a page 2 of 7 sets it
                    // to 3 and turns load-more off.
                    if (!list.isNullOrEmpty()) {
                        commentPage++
                    }
                    // A short page is the last one.
                    view?.canLoadMore((list?.size ?: 0) >= PAGE_SIZE)
                }

                override fun onFail(no: CommentListNo?) {
                    // A failed page keeps commentPage, so the next load-more asks for the same
                    // page again.
                    if (mode == RequestMode.LOADING) {
                        view?.loadFinish()
                    } else {
                        // The detail is still shown, with no comment nodes, while commentNodes
                        // keeps its earlier content.
                        view?.showData(detailBo, ArrayList(detailNodes))
                        view?.refreshFinish()
                    }
                }
            })
    }

    private fun allNodes(): ArrayList<NodeBo<String, Any>> {
        // A new list each time, so appending to commentNodes later does not change a list the view
        // already holds.
        val nodes = ArrayList<NodeBo<String, Any>>(detailNodes)
        nodes.addAll(commentNodes)
        return nodes
    }

    override fun loadCollectionList() {
        // The first page of recommended collections replaces whatever the view shows.
        collectionPage = 1
        queryCollectionList(false)
    }

    override fun loadMoreCollection(mode: RequestMode) {
        // LOADING appends the next page; any other mode starts again from page 1 and replaces the
        // list.
        if (mode != RequestMode.LOADING) {
            collectionPage = 1
        }
        queryCollectionList(mode == RequestMode.LOADING)
    }

    private fun queryCollectionList(isLoadMore: Boolean) {
        val params = HashMap<String, String>()
        // This list sends only the paging parameters, with no class filter.
        params["pageSize"] = PAGE_SIZE.toString()
        params["pageIndex"] = collectionPage.toString()
        netInterface.queryCollectionList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CollectionNo>() {
                override fun onSuccess(no: CollectionNo?) {
                    val list = no?.data?.list
                    val nodes = CollectionDbo.getInstance().convertCollection2NodeList(list)
                    if (isLoadMore) {
                        view?.addCollectionList(nodes)
                    } else {
                        view?.showCollectionList(nodes)
                    }
                    // Same paging rule as the comments: a page of PAGE_SIZE or more keeps
                    // load-more on, while an empty or short page turns it off.
                    if (!list.isNullOrEmpty()) {
                        collectionPage++
                    }
                    view?.canLoadMoreCollection((list?.size ?: 0) >= PAGE_SIZE)
                    view?.loadCollectionFinish()
                }

                override fun onFail(no: CollectionNo?) {
                    // On failure the page counter stays where it was and only the loading state is
                    // ended.
                    view?.loadCollectionFinish()
                }
            })
    }

    /**
     * A collection picked from the recommended list replaces the one shown.
     */
    override fun onCollectionClick(bo: CollectionBo) {
        // With the id set first, the detail, comments, likes and materials all follow the newly
        // chosen collection.
        collectionId = bo.id
        loadCollectionDetail()
    }

    override fun onCommentBoxClick() {
        // The event name passed here is the one onCommentReceived subscribes to.
        AppRouter.getInstance().showComment3Dialog(
            "", collectionId, ItemType.COLLECTION.value, "event_collection_first_level_comment", context
        )
    }

    override fun onAgreeClick(commentId: String?, action: Int) {
        netInterface.likeCollectionComment(commentId, action, collectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                }

                override fun onFail(no: EmptyNo?) {
                }
            })
    }

    /**
     * The tag opens the class list of its search key, with the tag's value as the class value.
     */
    override fun onTagClick(bo: CollectionTagBo?, position: Int) {
        bo ?: return
        val classBo = JSONObject()
        // Builds a one-element JSON array passed on as a string; for example, a tag with search
        // key k, content c and value 3 becomes [{"@type":"k","text":"c","value":"3"}].
        classBo.put("@type", bo.searchKey)
        classBo.put("text", bo.content)
        classBo.put("value", bo.contentValue.toString())
        val classes = JSONArray()
        classes.put(classBo)
        AppRouter.getInstance().openCollectionClass(classes.toString(), false)
    }

    override fun onMoreClick() {
        AppRouter.getInstance().openGoodsRelevant(collectionId)
    }

    override fun onCommentClick(commentId: String?, sourceType: Int) {
        AppRouter.getInstance().openCommentDetail(commentId ?: "", collectionId, ItemType.COLLECTION.value, sourceType)
    }

    /**
     * Shows the next page of related materials in place of the current one.
     */
    override fun onRefresh() {
        // Each call asks for MATERIAL_PAGE_SIZE materials of the page held in materialPage.
        netInterface.queryRelateMaterial(collectionId, materialPage, MATERIAL_PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<MaterialNo>() {
                override fun onSuccess(no: MaterialNo?) {
                    val list = no?.data?.list
                    if (list.isNullOrEmpty()) {
                        // Past the last page the materials start over.
                        if (materialPage > 1) {
                            materialPage = 1
                            onRefresh()
                        }
                        return
                    }
                    // Advances only after a non-empty page, so the next call shows the following
                    // page.
                    materialPage++
                    view?.changeRelateMaterial(CollectionDbo.getInstance().convertMaterial2Node(list))
                }

                override fun onFail(no: MaterialNo?) {
                }
            })
    }

    /**
     * The view is counted on the server; the frame itself opens the VR media.
     */
    override fun onVrClick(id: Int?) {
        // A null id falls back to the collection currently shown.
        netInterface.viewVr(id ?: collectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                override fun onSuccess(no: BaseNo?) {
                }

                override fun onFail(no: BaseNo?) {
                }
            })
    }

    override fun onCollectClick() {
        val bo = detailBo ?: return
        ClickTracker.trackLikeClick()
        // isLiked of 1 means liked, so the click toggles: any other value sends a like.
        val like = bo.isLiked != 1
        val request = if (like) {
            netInterface.likeCollection(bo.id.toString())
        } else {
            netInterface.unlikeCollection(bo.id.toString())
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<BaseNo>() {
                override fun onSuccess(no: BaseNo?) {
                    // The local flag changes only after the server succeeds, so a failed request
                    // leaves the button as it was.
                    bo.isLiked = if (like) 1 else 0
                    view?.setLike(bo.isLiked)
                    // Lists showing this collection update their card.
                    EventBus.post("event_collection_card_update", bo)
                }

                override fun onFail(no: BaseNo?) {
                }
            })
    }

    override fun onShareClick() {
        val bo = detailBo ?: return
        AppRouter.getInstance().openCollectionShare(bo)
    }

    override fun onFabClick() {
        view?.showMessageSettingDialog()
    }

    /**
     * A new or deleted comment reloads the comments from the first page.
     */
    @EventSubscribe("event_collection_first_level_comment")
    fun onCommentReceived(content: String?) {
        queryComments(RequestMode.REFRESHING)
    }

    @EventSubscribe("event_collection_first_level_comment_deleted")
    fun onCommentDeleted() {
        queryComments(RequestMode.REFRESHING)
    }

    @EventSubscribe("event_collection_second_level_comment")
    fun onSecondLevelCommentReceived(content: String?) {
        // A second-level comment also reloads the first comment page together with the count.
        queryComments(RequestMode.REFRESHING)
    }

    companion object {
        /**
         * Shared by the comments and the recommended collections; a page shorter than this ends
         * load-more.
         */
        private const val PAGE_SIZE = 20
        /**
         * Materials rotate in pages of this size.
         */
        private const val MATERIAL_PAGE_SIZE = 8
    }
}
