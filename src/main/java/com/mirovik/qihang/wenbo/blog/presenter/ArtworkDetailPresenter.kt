/*
 * Loads one artwork's details for an activity. start keeps the id from the bundle, and queryData
 * requests the artwork on the IO thread. On the main thread it passes the response data through
 * ArtworkDetailDbo to the attached view, or shows a network error on failure. Binding to DESTROY
 * ends the request with the activity, and a detached view makes every callback a no-op.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.ArtworkDetailContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dbo.ArtworkDetailDbo
import com.mirovik.qihang.wenbo.pojo.no.ArtworkDetailNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the artwork detail: the artwork with the "id" of the launching bundle.
 */
class ArtworkDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), ArtworkDetailContract.Presenter {

    private var view: ArtworkDetailContract.View? = null
    private var id: String? = null

    override fun attachView(view: ArtworkDetailContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun start(bundle: Bundle?) {
        id = bundle?.getString("id")
    }

    override fun queryData() {
        // id is null if queryData runs before start, and it is passed on unchanged either way.
        netInterface.queryArtwork(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ArtworkDetailNo>() {
                    override fun onSuccess(no: ArtworkDetailNo?) {
                        // analysisCommentCount receives the response data even when it is null,
                        // and its result is what setDetails gets.
                        view?.setDetails(ArtworkDetailDbo.getInstance().analysisCommentCount(no?.data))
                    }

                    override fun onFail(no: ArtworkDetailNo?) {
                        view?.showNetworkError()
                    }
                })
    }
}
