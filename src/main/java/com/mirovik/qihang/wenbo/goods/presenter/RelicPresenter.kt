/*
 * Pages through the custom-works list of the relic channel, 20 items per request. onRefresh and
 * onLoadMore both go into queryData with the matching RequestMode, and pages carries the next page
 * number between calls. On refresh the response is converted with source 2 and replaces the view's
 * data. On load-more it is converted with source 0 and appended, and an empty customList turns off
 * further loading.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.goods.contract.RelicContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.ArtistDbo
import com.mirovik.qihang.wenbo.pojo.no.RelicListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 非遗传承频道：首页带轮播，每页 20 条定制作品
 */
class RelicPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), RelicContract.Presenter {

    private var view: RelicContract.View? = null
    /**
     * Next page to request, 1-based; reset to 1 on refresh and set to 2 after a refresh succeeds.
     */
    private var pages = 1

    override fun attachView(view: RelicContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onRefresh() {
        queryData(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryData(RequestMode.LOADING)
    }

    override fun queryData(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            pages = 1
        }
        // The page number is read when the request is built, so two overlapping load-mores would
        // ask for the same page.
        netInterface.queryRelicList(pages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<RelicListNo>() {
                    override fun onSuccess(no: RelicListNo?) {
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // Example: refresh fetches page 1 and sets 2, and each non-empty
                                // load-more adds one more.
                                pages = 2
                                view?.setHasMore(true)
                                // source 2 带上轮播
                                view?.setData(ArtistDbo.getInstance().convert2RelicListData(no?.data, 2))
                                view?.finishRefresh()
                            }
                            RequestMode.LOADING.operate -> {
                                // The end of the list is judged only by customList being null or
                                // empty; no other field of data is checked.
                                if (no?.data?.customList.isNullOrEmpty()) {
                                    view?.setHasMore(false)
                                } else {
                                    pages++
                                    view?.addData(ArtistDbo.getInstance().convert2RelicListData(no?.data, 0))
                                }
                                view?.finishLoadMore()
                            }
                        }
                    }

                    override fun onFail(no: RelicListNo?) {
                        // Both indicators are stopped whatever the mode, and pages is left as it
                        // was, so a retry asks for the same page.
                        view?.finishRefresh()
                        view?.finishLoadMore()
                    }
                })
    }
}
