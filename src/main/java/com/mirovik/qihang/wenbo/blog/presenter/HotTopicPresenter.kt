/*
 * Drives a paged hot-topic list for an attached view, fetching 20 items per page and pushing
 * results to that view. Call attachView before requesting; after detachView, late responses are
 * dropped. hotTopicList remembers its category so onRefresh and onLoadMore repeat it, and pages
 * tracks the next page. Requests run on the io scheduler, deliver on the main thread, and are cut
 * off when the activity is destroyed.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.HotTopicContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HotTopicPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>): BaseAppCompatPresenter<ActivityEvent>(context, provider), HotTopicContract.Presenter{

    /**
     * The next page number to request: a refresh resets it to 1, and each successful load moves it
     * forward.
     */
    private var pages: Int = 1

    private var view: HotTopicContract.View? = null

    private var mode: String? = null

    private var plazaCategory: PlazaCategoryBo? = null

    override fun detachView() {
       view =  null
    }

    override fun setMode(mode: String?) {
        this.mode = mode
    }

    override fun onLoadMore() {
        hotTopicList(plazaCategory, RequestMode.LOADING)
    }

    override fun onRefresh() {
        hotTopicList(plazaCategory, RequestMode.REFRESHING)
    }

    override fun attachView(view: HotTopicContract.View?) {
        this.view = view
    }

    override fun hotTopicList(bo: PlazaCategoryBo?, mode: RequestMode) {

        // The category is kept so later refresh and load-more calls reuse it; a null category is
        // stored as a default PlazaCategoryBo.
        plazaCategory = bo ?: PlazaCategoryBo()
        if(mode.operate == RequestMode.REFRESHING.operate){
            pages = 1
        }
        netInterface.hotTopicList(bo?.categoryId?.toString(), pages, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<HotTopicListNo>(){
                    override fun onSuccess(no: HotTopicListNo?) {
                        if(mode.operate == RequestMode.REFRESHING.operate){
                            // Page 1 has just been loaded, so the next load-more asks for page 2,
                            // e.g. pages becomes 2, then 3, and so on.
                            pages = 2
                            view?.canLoadMore(true)
                            view?.onHotTopicList(no?.data?.list)
                            view?.refreshFinish()
                        }else if(mode.operate == RequestMode.LOADING.operate){
                            // An empty or missing page means there is nothing more to load
                            if(no?.data?.list != null && !no?.data?.list.isNullOrEmpty()){
                                // The counter moves on only when items arrived, so an empty page
                                // leaves it where it is.
                                pages += 1
                                view?.addHotTopicList(no?.data?.list)
                            }else{
                                view?.canLoadMore(false)
                            }
                            view?.loadFinish();
                        }
                    }

                    // Both indicators are stopped whatever the mode, and pages is unchanged, so a
                    // retry asks for the same page.
                    override fun onFail(no: HotTopicListNo?) {
                        view?.refreshFinish()
                        view?.loadFinish()
                    }

                })

    }

}
