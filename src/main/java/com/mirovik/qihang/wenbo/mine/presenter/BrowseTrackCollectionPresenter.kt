/*
 * Drives a paged list of the user's collected items for a fragment. Each request asks for 20 items
 * of page `pages` for `uid`, runs on an IO thread, and delivers results on the main thread until
 * the fragment's view is destroyed. A refresh starts again at page 1 and replaces the shown list,
 * while load-more appends items and advances the page only when items come back. Removing an item,
 * or a refresh event from the bus, leads back to onRefresh.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.BrowseTrackCollectionContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionDbo
import com.mirovik.qihang.wenbo.pojo.no.CollectionWithViewListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrowseTrackCollectionPresenter(
    context: Context,
    provider: LifecycleProvider<FragmentEvent>
) : BaseAppCompatPresenter<FragmentEvent>(context, provider),
    BrowseTrackCollectionContract.Presenter {

    /**
     * Null while detached, and every callback uses safe calls, so responses that arrive after
     * detachView do not reach any view.
     */
    private var view: BrowseTrackCollectionContract.View? = null
    private var gpollo: GpolloBinder? = null

    /**
     * Next page to request. A refresh fetches page 1 and sets this to 2, and a load-more that
     * returns items fetches page 2 and raises it to 3. An empty or failed load leaves it
     * unchanged.
     */
    private var pages = 1
    /**
     * Sent unchanged in each query until setUserInfo replaces it.
     */
    private var uid: String? = ""
    private var collectionDbo = CollectionDbo.getInstance()

    override fun detachView() {
        view = null
        collectionDbo?.resetCollectionMap()
        // Unregisters the binder obtained in attachView, so attachView must have run first.
        EventBus.unregister(gpollo)
    }

    override fun attachView(view: BrowseTrackCollectionContract.View?) {
        this.view = view
        gpollo = EventBus.register(this)
    }

    /**
     * Called when the bus delivers this event to the binder registered in attachView.
     */
    @EventSubscribe("event_dialog_confirm_track_clean_collection_refresh")
    fun onDialogConfirmRefresh() {
        onRefresh()
    }

    override fun onLoadMore() {
        queryViewCollectionList(RequestMode.LOADING)
    }

    override fun unLikeRelic(id: String?) {
        netInterface.batchUnLikeRelic(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(empty: EmptyNo?) {
                    view?.onUnLikeSuccess(empty)
                    // Reloads from page 1 so that the removed item drops out of the shown list.
                    onRefresh()
                }

                override fun onFail(emptyNo: EmptyNo?) {
                    view?.showUnLikeError()
                }
            })
    }

    /**
     * 刷新收藏列表
     */
    override fun onRefresh() {
        collectionDbo?.resetCollectionMap()
        queryViewCollectionList(RequestMode.REFRESHING)
    }

    /**
     * 获取收藏列表
     */
    override fun queryViewCollectionList(mode: RequestMode?) {
        // A refresh resets the counter before requesting, and load-more sends the current value.
        if (mode?.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }

        netInterface.queryCollectionWithViewList(uid, pages, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<CollectionWithViewListNo>() {
                override fun onSuccess(no: CollectionWithViewListNo?) {
                    if (mode?.operate == RequestMode.REFRESHING.operate) {
                        pages = 2
                        view?.setRefreshing(true)
                        view?.showCollectionList(collectionDbo.sortCollectionListWithoutDate(no?.data?.list))
                        view?.hideLoading()
                    } else if (mode?.operate == RequestMode.LOADING.operate) {
                        // A missing or empty page means no more items. The counter then stays the
                        // same and setRefreshing(false) is called instead of appending.
                        if (no?.data?.list != null && no.data?.list?.isNotEmpty() == true) {
                            pages += 1
                            collectionDbo?.resetCollectionMap()
                            view?.appendCollectionList(collectionDbo.sortCollectionListWithoutDate(no.data?.list))
                        } else {
                            view?.setRefreshing(false)
                        }
                        view?.onLoadComplete()
                    }
                }

                // Failure leaves pages unchanged, so the next load-more asks for the same page
                // again.
                override fun onFail(no: CollectionWithViewListNo?) {
                    view?.hideLoading()
                    view?.hideLoading()
                    view?.onLoadComplete()
                }
            })
    }

    override fun setUserInfo(uid: String?) {
        this.uid = uid
    }
}
