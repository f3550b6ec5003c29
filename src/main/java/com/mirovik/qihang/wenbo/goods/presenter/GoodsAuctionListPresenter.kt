/*
 * Drives a paged auction list screen: it requests pages of 20 items through the inherited network
 * interface and pushes the results into the attached view. Refresh resets to page 1 and replaces
 * the cached list, while load-more appends and advances the page only when a non-empty page
 * arrives. The cached list also feeds the share dialog builder. After detachView the view is null,
 * so the view calls in late responses do nothing; the stream is also disposed once the DESTROY
 * lifecycle event arrives.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.GoodsAuctionListContract
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsAuctionListNo
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodsAuctionListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), GoodsAuctionListContract.Presenter {
    private var view: GoodsAuctionListContract.View? = null
    /**
     * Holds only the latest refresh result; load-more pages go to the view but are never added
     * here.
     */
    private var auctionList: ArrayList<GoodsAuctionBo>? = null
    private var disposable: GpolloBinder? = null
    /**
     * Next page number to request, starting at 1.
     */
    private var page = 1

    override fun setConfig(bundle: Bundle?) {
        // No configuration is read from the bundle.
    }

    override fun attachView(view: GoodsAuctionListContract.View?) {
        this.view = view
        // The binder kept here is what detachView hands back to EventBus.unbind.
        disposable = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(disposable)
    }

    override fun queryData(mode: RequestMode) {
        if(mode.operate == RequestMode.REFRESHING.operate) {
            page = 1
        }
        netInterface.queryGoodsAuction(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsAuctionListNo>() {
                    override fun onSuccess(t: GoodsAuctionListNo?) {
                        if(mode.operate == RequestMode.REFRESHING.operate) {
                            // Page 1 is now shown, so the next load-more asks for page 2.
                            page = 2
                            view?.setHasMore(true)
                            auctionList = t?.data?.data
                            view?.setAuctionList(auctionList)
                            view?.hideRefresh()
                        } else if(mode.operate == RequestMode.LOADING.operate) {
                            val list = t?.data?.data
                            if (list != null && list.isNotEmpty()) {
                                // Example: after a refresh page is 2; a non-empty load fetches
                                // page 2 and moves page to 3, while an empty one leaves page at 2
                                // and turns off further loading.
                                page++
                                view?.addAuctionList(list)
                            } else {
                                view?.setHasMore(false)
                            }
                            view?.hideLoadMore()
                        }
                    }
                    // The mode is not checked on failure, so both indicators are hidden; page is
                    // unchanged, so a retry requests the same page.
                    override fun onFail(t: GoodsAuctionListNo?) {
                        view?.hideRefresh()
                        view?.hideLoadMore()
                    }
                })
    }

    override fun onRefresh() {
        queryData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryData(RequestMode.LOADING)
    }

    override fun onShareClick(): ShareActivityDialog.Builder? {
        // Returns null until a refresh has produced at least one item.
        if(auctionList != null && auctionList!!.size > 0) {
            val bo = auctionList!![0]
            val url = WebUrls.artAuctionUrl
            // The first item's cover gives the thumbnail; a missing cover is passed as an empty
            // string, and a missing image yields an empty thumb URL.
            val image = MediaDbo.getInstance().json2Image(bo.coverUrl ?: "")
            return ShareActivityDialog.Builder()
                    .setTitle("艺术拍品")
                    .setUrl(url)
                    .setId("auctionlist")
                    .setContent("艺术家拍品列表")
                    .setThumbUrl(image?.m ?: "")
                    .setSourceType("" + ItemType.GOODS_AUCTION.value)
                    .setContext(context)
        }
        return null
    }
}
