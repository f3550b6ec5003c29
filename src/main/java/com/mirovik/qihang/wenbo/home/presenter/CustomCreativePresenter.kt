/*
 * Drives a paged list screen whose content source is picked by a mode string taken from the launch
 * Bundle. setConfig stores the mode and sets the title. onRefresh and onLoadMore then go through
 * queryData to one of three loaders, each fetching 20 items per page on the io scheduler and
 * handling the result on the main thread. All three loaders share one page counter: a refresh
 * restarts at page 1 and moves it to 2 on success, and each non-empty load-more page adds one.
 * Every view call uses a safe call, so results that arrive between detachView and attachView do
 * nothing.
 */
package com.mirovik.qihang.wenbo.home.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.home.contract.CustomCreativeContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo
import com.mirovik.qihang.wenbo.pojo.bo.MediaType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CustomCreativeDbo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsDbo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomCreativePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider),
    CustomCreativeContract.Presenter {
    /**
     * Null until attachView and again after detachView; the callbacks reach it only through safe
     * calls.
     */
    private var view: CustomCreativeContract.View? = null
    /**
     * The handle returned by Gpollo.bind in attachView, handed back to Gpollo.unbind in
     * detachView.
     */
    private var binder: GpolloBinder? = null
    /**
     * Set only in setConfig. While it is still null, getMode returns an empty string and queryData
     * falls through to the creative list.
     */
    private var mode: String? = null
    /**
     * The next page to request, counting from 1. A refresh resets it to 1, a successful refresh
     * sets it to 2, and each load-more that returns products adds 1. Failures leave it unchanged,
     * so a retry asks for the same page.
     */
    private var page = 1

    override fun onRefresh() {
        queryData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryData(RequestMode.LOADING)
    }

    /**
     * The page is reset before the mode check, so a refresh in any mode asks for page 1; a LOADING
     * request reuses the current page.
     */
    override fun queryData(requestMode: RequestMode) {
        if (requestMode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        // Modes are compared as exact strings; any other value, including empty, selects
        // loadCustomCreativeList.
        if (mode == "custom_manual") {
            loadCustomManualList(requestMode)
        } else if (mode == "custom_manual2") {
            loadCustomManual2List(requestMode)
        } else {
            loadCustomCreativeList(requestMode)
        }
    }




    /**
     * Requests the current page with size 20. The lifecycle binding disposes the subscription at
     * ActivityEvent.DESTROY, so no callback runs after that event.
     */
    private fun loadCustomManualList(requestMode: RequestMode) {
        netInterface.queryCustomManualList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CustomCreativeListNo>() {
                override fun onSuccess(no: CustomCreativeListNo?) {
                    handleSuccess(no)
                }

                override fun onFail(no: CustomCreativeListNo?) {
                    handleError(no)
                }

                // Branches on the requestMode captured from the call that started this request,
                // not on any later request.
                private fun handleSuccess(no: CustomCreativeListNo?) {
                    when(requestMode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            // Page 1 was just shown, so the next load-more asks for page 2.
                            page = 2
                            view?.setHasMore(true)

                            //绑定需要展示的列表
                            view?.showList(CustomCreativeDbo.getInstance().convertCustomManual2NodeList(no))

                            //绑定banner数据用作头部数据
                            val mediaBo:MediaBo = MediaBo()
                            mediaBo.mediaType = no?.data?.headerBanner?.mediaType ?: 0
                            // Example: a banner whose mediaType equals MediaType.VIDEO.value
                            // contributes its videoUrl; any other type, including the default 0
                            // used when the banner is missing, contributes picUrl.
                            mediaBo.mediaUrlMeta = if (mediaBo.mediaType == MediaType.VIDEO.value) {
                                no?.data?.headerBanner?.videoUrl
                            } else {
                                no?.data?.headerBanner?.picUrl
                            }
                            var mediaList: ArrayList<MediaBo> = ArrayList()
                            mediaList.add(mediaBo)
                            // Replaces the banner's own media list with this single item before
                            // updateHeader runs. When the response has no banner, the assignment
                            // is skipped and the built item is dropped.
                            no?.data?.headerBanner?.mediaList = mediaList

                            //更新头部
                            view?.updateHeader()

                            //结束下拉刷新
                            view?.finishRefresh()
                        }

                        RequestMode.LOADING.operate -> {
                            // 列表无数据，则表示没有数据加载了，标记上，以让显示不在提示有更多数据可加载
                            val goodsList = no?.data?.productList
                            // A missing or empty productList is treated as the end of the data:
                            // hasMore becomes false and page stays where it is.
                            if (goodsList == null || goodsList.isEmpty()) {
                                view?.setHasMore(false)
                            } else { // 页面+1
                                page++
                                val dbo = GoodsDbo.getInstance()
                                // Appended items come from productList through GoodsDbo. The
                                // refresh branch instead builds its list from the whole response
                                // through CustomCreativeDbo.
                                view?.addGoodsList(dbo.convertGoods2NodeList(no?.data?.productList))
                            }

                            //结束加载更多
                            view?.finishLoadMore()
                        }
                    }
                }

                // The close check runs before the finish call, so the pending indicator is still
                // ended after close is requested.
                private fun handleError(no: CustomCreativeListNo?) {
                    // Only this return code closes the screen. Any failure, or a null body, still
                    // ends the pending refresh or load-more.
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                    when (requestMode.operate) {
                        RequestMode.REFRESHING.operate -> view?.finishRefresh()
                        RequestMode.LOADING.operate -> view?.finishLoadMore()
                    }
                }
            })
    }

    /**
     * Follows the same paging and header flow as loadCustomManualList, but calls
     * queryCustomCreativeList and builds the refresh list with convertCustomCreative2NodeList.
     */
    private fun loadCustomCreativeList(requestMode: RequestMode) {
        netInterface.queryCustomCreativeList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CustomCreativeListNo>() {
                override fun onSuccess(no: CustomCreativeListNo?) {
                    handleSuccess(no)
                }

                override fun onFail(no: CustomCreativeListNo?) {
                    handleError(no)
                }

                private fun handleSuccess(no: CustomCreativeListNo?) {
                    when(requestMode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            page = 2
                            view?.setHasMore(true)

                            //绑定需要展示的列表
                            view?.showList(CustomCreativeDbo.getInstance().convertCustomCreative2NodeList(no))

                            //绑定banner数据用作头部数据
                            val mediaBo:MediaBo = MediaBo()
                            mediaBo.mediaType = no?.data?.headerBanner?.mediaType ?: 0
                            mediaBo.mediaUrlMeta = if (mediaBo.mediaType == MediaType.VIDEO.value) {
                                no?.data?.headerBanner?.videoUrl
                            } else {
                                no?.data?.headerBanner?.picUrl
                            }
                            var mediaList: ArrayList<MediaBo> = ArrayList()
                            mediaList.add(mediaBo)
                            // This is the same single-item header list as in the manual loader; a
                            // null headerBanner skips it.
                            no?.data?.headerBanner?.mediaList = mediaList

                            //更新头部
                            view?.updateHeader()

                            //结束下拉刷新
                            view?.finishRefresh()


                        }

                        // Load-more pages are read from productList and converted by GoodsDbo, as
                        // in the other two loaders.
                        RequestMode.LOADING.operate -> {
                            // 列表无数据，则表示没有数据加载了，标记上，以让显示不在提示有更多数据可加载
                            val goodsList = no?.data?.productList
                            if (goodsList == null || goodsList.isEmpty()) {
                                view?.setHasMore(false)
                            } else { // 页面+1
                                page++
                                val dbo = GoodsDbo.getInstance()
                                view?.addGoodsList(dbo.convertGoods2NodeList(no?.data?.productList))
                            }

                            //结束加载更多
                            view?.finishLoadMore()
                        }
                    }
                }

                private fun handleError(no: CustomCreativeListNo?) {
                      // Only this return code on a non-null response closes the view; the finish
                      // call below runs in either case.
                      if (no != null && no.returnCode == -10250000) {
                          view?.close()
                      }
                      when (requestMode.operate) {
                          RequestMode.REFRESHING.operate -> view?.finishRefresh()
                          RequestMode.LOADING.operate -> view?.finishLoadMore()
                      }
                  }
            })
    }


    /**
     * Differs from the other loaders on refresh. Instead of building a banner header, it passes
     * random artists, artist stats and a manual list to the view, then updates the header.
     */
    private fun loadCustomManual2List(requestMode: RequestMode) {
        netInterface.queryManualList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CustomCreativeListNo>() {
                override fun onSuccess(no: CustomCreativeListNo?) {
                    handleSuccess(no)
                }

                override fun onFail(no: CustomCreativeListNo?) {
                    handleError(no)
                }

                private fun handleSuccess(no: CustomCreativeListNo?) {
                    when(requestMode.operate) {
                        RequestMode.REFRESHING.operate -> {
                            page = 2
                            view?.setHasMore(true)

                            //首次加载绑定随机艺术家数据
                            no?.data?.randomArtistList?.let { view?.showRandomArtists(it) }

                            //绑定艺术家统计数据
                            view?.showArtistStats(no?.data?.artistStats)

                            //绑定需要展示的列表
                            view?.showManualList(CustomCreativeDbo.getInstance().convertCustomManual2ToNodeList(no))

                            //更新头部
                            view?.updateHeader()

                            //结束下拉刷新
                            view?.finishRefresh()


                        }

                        RequestMode.LOADING.operate -> {
                             val goodsList = no?.data?.productList
                            if (goodsList == null || goodsList.isEmpty()) {
                                view?.setHasMore(false)
                            } else { // 页面+1
                                page++
                                val dbo = GoodsDbo.getInstance()
                                view?.addGoodsList(dbo.convertGoods2NodeList(no?.data?.productList))
                            }

                            //结束加载更多
                            view?.finishLoadMore()
                        }
                    }
                }

                private fun handleError(no: CustomCreativeListNo?) {
                    // This uses the same close rule and finish handling as the other two loaders.
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                    when (requestMode.operate) {
                        RequestMode.REFRESHING.operate -> view?.finishRefresh()
                        RequestMode.LOADING.operate -> view?.finishLoadMore()
                    }
                }
            })
    }

    /**
     * Never returns null: an unset mode reads as an empty string.
     */
    override fun getMode(): String {
        return mode?: ""
    }

    /**
     * Stores the view and registers this presenter with Gpollo, keeping the returned handle in
     * binder for detachView.
     */
    override fun attachView(view: CustomCreativeContract.View?) {
        this.view = view
        this.binder = Gpollo.bind(this)
    }

    /**
     * Clears the view first so pending callbacks become no-ops, then releases the Gpollo binding
     * made in attachView.
     */
    override fun detachView() {
        view = null
        Gpollo.unbind(binder)
    }

    /**
     * A missing bundle or key stores an empty string, which selects the creative list. The title
     * goes through the current view, so if this runs before attachView the mode is still stored
     * but no title is set.
     */
    override fun setConfig(bundle: Bundle?) {
        mode = bundle?.getString("mode")?: ""
        // Both manual modes get the same title; every other mode gets the creative title.
        if (mode == "custom_manual") {
            view?.setTitle("手工定制")
        } else if (mode == "custom_manual2") {
            view?.setTitle("手工定制")
        } else {
            view?.setTitle("文创定制")
        }
    }
}
