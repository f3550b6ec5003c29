/*
 * Loads a user's liked articles page by page and handles unlike, favorite and praise requests for
 * a fragment's list view. Each request runs on the io scheduler, is observed on the main thread
 * and is bound to the fragment lifecycle. Refresh and load-more share the mutable page counter: a
 * refresh resets it to 1, then sets it to 2 on success, and each non-empty load-more advances it.
 * The view must be attached before results arrive, since every callback reaches it through a
 * nullable reference. setUserId should precede onRefresh and onLoadMore, which both read the
 * stored id.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.mine.contract.UserBlogContract.LikeListPresenterContract
import com.mirovik.qihang.wenbo.mine.contract.UserBlogContract.LikeListViewContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.Article2Dbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyLikeListNo2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LikeListPresenter constructor(context: Context, provider: LifecycleProvider<FragmentEvent>)
    : LifecycleNetPresenter<FragmentEvent>(context, provider), LikeListPresenterContract {
    /**
     * Set by attachView and cleared by detachView; every callback uses safe calls, so responses
     * arriving after detach leave the view untouched.
     */
    private var view: LikeListViewContract? = null
    /**
     * Each received list passes through this object's sortArticleType before it reaches the view.
     */
    private var article: Article2Dbo? = Article2Dbo.getInstance()
    /**
     * Page number for the next request; it is 1 only before the first successful refresh.
     */
    private var page: Int = 1
    /**
     * Stays an empty string until setUserId is called, and that empty id is what onRefresh and
     * onLoadMore would send.
     */
    private var userId: String? = ""

    override fun attachView(view: LikeListViewContract?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Same paging flow as loadLikeListById, but always requests an empty id with 20 items per page
     * and never closes the view on failure.
     */
    override fun loadMyLikeList(mode: RequestMode?) {
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.likeList("", 20, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<MyLikeListNo2>() {
                override fun onSuccess(t: MyLikeListNo2?) {
                    // Example: a refresh fetches page 1 and leaves page at 2; a load-more then
                    // fetches page 2 and, if items come back, leaves page at 3.
                    if (mode?.operate == RequestMode.REFRESHING.operate) {
                        page = 2
                        view?.setLoadMoreEnabled(true)
                        view?.setData(article?.sortArticleType(t?.data?.list ?: arrayListOf()))
                        view?.finishRefresh()
                    } else if (mode?.operate == RequestMode.LOADING.operate) {
                        // An empty or missing list on load-more is treated as the end of the data,
                        // so further load-more is turned off instead of advancing the page.
                        if (t?.data?.list?.isEmpty() == false) {
                            page++
                            view?.addData(article?.sortArticleType(t.data?.list ?: arrayListOf()))
                        } else {
                            view?.setLoadMoreEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                // Both finish calls are made whatever the request mode, so any spinner that is
                // running stops.
                override fun onFail(t: MyLikeListNo2?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                }
            })
    }

    /**
     * 取消收藏
     */
    override fun unlikeArticle(id: String?) {
        netInterface.feedBatchUnlike(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(t: EmptyNo?) {
                    view?.showUnlikeSuccess(t)
                    // After a successful unlike the list is reloaded from page 1 through
                    // loadMyLikeList, which uses the empty id rather than userId.
                    loadMyLikeList(RequestMode.REFRESHING)
                }

                override fun onFail(t: EmptyNo?) {
                    view?.showUnlikeError()
                }
            })
    }

    /**
     * 收藏
     */
    override fun favorite(item: Article2Bo?, status: Int?) {
        // A null status sends nothing; a null item or feedId is sent as "0".
        if (status != null) {
            netInterface.feedFavorite((item?.feedId ?: 0).toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteCallback())
        }
    }

    /**
     * 点赞
     */
    override fun praise(item: Article2Bo?, status: Int?) {
        if (status != null) {
            netInterface.voteFeed((item?.feedId ?: 0).toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(t: EmptyNo?) {
                    }

                    override fun onFail(t: EmptyNo?) {
                        // Only failures flip praiseDirection; success leaves it unchanged.
                        toggleDirection()
                    }
                })

        }
    }

    /**
     * 切换点赞状态
     */
    private fun toggleDirection(): Int {
        // Maps 1 to -1 and every other value, including the starting 0, to 1, so the sequence from
        // the start is 0, 1, -1, 1.
        praiseDirection = if (praiseDirection == 1) {
            -1
        } else {
            1
        }
        return praiseDirection
    }

    /**
     * 点赞点击状态
     */
    private var praiseDirection: Int = 0

    override fun onRefresh() {
        // Reuses the id stored by setUserId.
        loadLikeListById(
            userId, RequestMode.REFRESHING
        )
    }

    override fun onLikeClick(
        isChecked: Boolean?,
        node: NodeBo<String, Any>?,
        multiItem: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        // A null isChecked counts as unchecked and yields -1.
        val status = (if (isChecked == true)
            1
        else
            -1)
        val bean = node?.bean

        if (bean is Article2Bo) {
            // This handler sends a praise vote, then tells the view right away without waiting for
            // the server's response.
            praise(bean, status)
            view?.onPraiseChanged(bean, status, node, helper)
        }
    }

    override fun onPraiseClick(
        isChecked: Boolean?,
        node: NodeBo<String, Any>?,
        multiItem: MultiItemEntity,
        helper: BaseViewHolder?
    ) {
        val status = (if (isChecked == true)
            1
        else
            -1)
        val bean = node?.bean

        if (bean is Article2Bo) {
            // This handler sends a favorite request, then tells the view right away, whatever the
            // request's outcome.
            favorite(bean, status)
            view?.onFavoriteChanged(bean, status, node, helper)
        }
    }

    override fun onLoadMore() {
        loadLikeListById(
            userId,
            RequestMode.LOADING
        )
    }


    override fun loadLikeListById(id: String?, mode: RequestMode?) {
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // Requests 20 items for the given id at the current page, which a refresh has just reset
        // to 1.
        netInterface.likeList(id, 20, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<MyLikeListNo2>() {
                override fun onSuccess(t: MyLikeListNo2?) {
                    if (mode?.operate == RequestMode.REFRESHING.operate) {
                        page = 2
                        view?.setLoadMoreEnabled(true)
                        view?.setData(article?.sortArticleType(t?.data?.list ?: arrayListOf()))
                        view?.finishRefresh()
                    } else if (mode?.operate == RequestMode.LOADING.operate) {
                        if (t?.data?.list?.isEmpty() == false) {
                            page++
                            view?.addData(article?.sortArticleType(t.data?.list ?: arrayListOf()))
                        } else {
                            view?.setLoadMoreEnabled(false)
                        }
                        view?.finishLoadMore()
                    }
                }

                override fun onFail(t: MyLikeListNo2?) {
                    view?.finishRefresh()
                    view?.finishLoadMore()
                    // Only this id-based loader asks the view to close, and only when the failure
                    // body carries this return code.
                    if (t != null && t.returnCode == -10250403) {
                        view?.close()
                    }

                }
            })
    }

    /**
     * Stores the id later read by onRefresh and onLoadMore; passing null makes those requests send
     * null.
     */
    override fun setUserId(id: String?) {
        this.userId = id
    }


}
