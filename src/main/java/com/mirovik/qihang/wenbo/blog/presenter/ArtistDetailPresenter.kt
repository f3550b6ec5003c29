/*
 * Loads one artist's profile for an activity. start keeps the id from the bundle. queryData
 * fetches the artist on the IO thread, converts the response with ArtistDbo and hands it to the
 * attached view on the main thread, or shows a network error on failure. The subscription ends
 * when the activity is destroyed. detachView only drops the view reference, so later results reach
 * no view.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.ArtistDetailContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dbo.ArtistDbo
import com.mirovik.qihang.wenbo.pojo.no.ArtistNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the artist profile: the artist with the "id" of the launching bundle.
 */
class ArtistDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        BaseAppCompatPresenter<ActivityEvent>(context, provider), ArtistDetailContract.Presenter {

    private var view: ArtistDetailContract.View? = null
    private var id: String? = null

    override fun attachView(view: ArtistDetailContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun start(bundle: Bundle?) {
        id = bundle?.getString("id")
    }

    override fun queryData() {
        // id stays null until start runs, and it is passed on unchanged either way.
        netInterface.queryArtistDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ArtistNo>() {
                    override fun onSuccess(no: ArtistNo?) {
                        // no?.data may be null; it goes to ArtistDbo as it is.
                        view?.setData(ArtistDbo.getInstance().convert2ArtistDetailData(no?.data))
                    }

                    override fun onFail(no: ArtistNo?) {
                        view?.showNetworkError()
                    }
                })
    }
}
