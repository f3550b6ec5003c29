/*
 * Loads one goods item's comments page by page and pushes them to an attached view. setConfig
 * supplies the goods id, attachView stores the view, and onRefresh and onLoadMore both go through
 * queryCommentList. That method requests 20 comments per page off the main thread and handles the
 * result on the main thread. mPages is the shared page cursor: a refresh restarts it, and a
 * load-more advances it only after a non-empty page.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.EvaluatedContract
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.Comment3Dbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsCommentNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * @description 商品的评论列表
 */
//物品评论
class EvaluatedPresenter : BaseAppCompatPresenter<ActivityEvent>, EvaluatedContract.Presenter {
    private var mComment3Dbo: Comment3Dbo = Comment3Dbo.getInstance()
    private var IView: EvaluatedContract.View? = null
    /**
     * Next page number to request. It starts at 1 and is set to 2 after a refresh, so the first
     * load-more asks for page 2.
     */
    private var mPages: Int = 1
    private var mGoodsId: Int? = 0
    private var mGpollo: GpolloBinder? = null

    constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) : super(context, provider)


    override fun detachView() {
        IView = null
        EventBus.unbind(mGpollo)
    }

    override fun attachView(view: EvaluatedContract.View?) {
        this.IView = view
        mGpollo = EventBus.bind(this)
    }

    override fun setConfig(bundle: Bundle?) {
        bundle?.let {
            // Bundle.getInt returns 0 when the "data" key is absent, so a missing id requests
            // comments for id 0.
            mGoodsId = it.getInt("data")
        }
    }

    override fun onRefresh() {
        queryCommentList(RequestMode.REFRESHING)
    }

    override fun onLoadMore() {
        queryCommentList(RequestMode.LOADING)
    }

    override fun queryCommentList(mode: RequestMode) {
        if (mode.operate == RequestMode.REFRESHING.operate) {
            // Resetting the page before the request makes every refresh fetch page 1.
            mPages = 1
        }

        netInterface.queryCommentList("" + (mGoodsId ?: 0), 20, mPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<GoodsCommentNo>() {
                    override fun onSuccess(no: GoodsCommentNo?) {
                        onResult(no)
                    }

                    override fun onFail(no: GoodsCommentNo?) {
                        onError(no)
                    }

                    fun onResult(no: GoodsCommentNo?) {
                        if (no?.data?.sta != null) {
                            IView?.showSta(no?.data?.sta!!, no?.data?.total ?: 0)
                        }
                        when (mode.operate) {
                            RequestMode.REFRESHING.operate -> {
                                // Page 1 is now on screen, so the next load-more requests page 2,
                                // whatever the page count was before the refresh.
                                mPages = 2
                                IView?.setHasMore(true)
                                IView?.showComments(mComment3Dbo.convertVoteValue(no?.data?.list
                                        ?: ArrayList()))
                                IView?.finishRefresh()
                            }
                            RequestMode.LOADING.operate -> {
                                // A null or empty page ends paging without advancing mPages. For
                                // example, if mPages is 3 and the result is empty, it stays 3 and
                                // hasMore becomes false.
                                if (no?.data?.list == null || no?.data?.list?.isEmpty() == true) {
                                    IView?.setHasMore(false)
                                } else {
                                    mPages++
                                    IView?.appendComments(mComment3Dbo.convertVoteValue(no?.data?.list
                                            ?: ArrayList()))
                                }
                                IView?.finishLoadMore()
                            }
                        }
                    }

                    fun onError(no: GoodsCommentNo?) {
                        // The mode is not checked here, so both indicators are stopped and
                        // whichever one is spinning ends.
                        IView?.finishRefresh()
                        IView?.finishLoadMore()
                    }
                })
    }


}
