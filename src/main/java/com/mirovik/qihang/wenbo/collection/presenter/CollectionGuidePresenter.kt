/*
 * Fetches the navigation config and fans it out to the guide view as node lists built by the guide
 * converter. A successful response makes six view calls in a fixed order, with setTitle called
 * twice for two different headings; retry just runs the same query again.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.CollectionGuideContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionGuideDbo
import com.mirovik.qihang.wenbo.pojo.no.CollectionGuideNo
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The navigation config gives the carousel (history river), the categories and the museum sources.
 * The view appends rows in call order: category title, categories, divider, source title, sources.
 */
class CollectionGuidePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CollectionGuideContract.Presenter {

    private var view: CollectionGuideContract.View? = null

    override fun attachView(view: CollectionGuideContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun queryData() {
        // Lifted through LoadingTransformer with the view, and bound to the activity's destroy
        // event.
        netInterface.navigationConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CollectionGuideNo, CollectionGuideNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CollectionGuideNo>() {
                override fun onSuccess(no: CollectionGuideNo?) {
                    // A response without data updates nothing and shows no error.
                    val data = no?.data ?: return
                    val dbo = CollectionGuideDbo.getInstance()
                    // The carousel gets the raw history river list plus a second node list from a
                    // converter call that takes no response data.
                    view?.setCarouselList(data.historyRiver, dbo.setBannerl2NodeList())
                    // Both headings come from string resources, so they follow the app's current
                    // locale.
                    view?.setTitle(dbo.setSource2Title(context.getString(R.string.collection_guide_category)))
                    view?.setCategoryList(dbo.setCategory2NodeList(data.category))
                    view?.setDivider(dbo.setSource2Divider())
                    view?.setTitle(dbo.setSource2Title(context.getString(R.string.collection_guide_source)))
                    view?.setSourceList(dbo.setSource2NodeList(data.source))
                }

                override fun onFail(no: CollectionGuideNo?) {
                    // Failure only reports the network error; retry is the way to request again.
                    view?.showNetworkError()
                }
            })
    }

    override fun retry() {
        queryData()
    }
}
