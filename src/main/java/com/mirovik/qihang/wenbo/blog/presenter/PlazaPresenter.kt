package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogPiazzaContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.PlazaCategoryNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the plaza tab: it loads the plaza categories once the page is first shown; each
 * category page then loads its own feed.
 */
class PlazaPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), BlogPiazzaContract.Presenter {

    private var view: BlogPiazzaContract.View? = null

    override fun attachView(view: BlogPiazzaContract.View?) {
        this.view = view
        view?.initTabLayoutListener()
    }

    override fun detachView() {
        view = null
    }

    override fun loadData() {
        view?.loadCategories()
    }

    override fun start() {
        netInterface.plazaCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : NetCallback<PlazaCategoryNo>() {
                    override fun onSuccess(no: PlazaCategoryNo?) {
                        val list = no?.data?.list
                        // Without categories no page can be built, so the no-data view is shown.
                        view?.setNoDataVisible(list.isNullOrEmpty())
                        if (!list.isNullOrEmpty()) {
                            view?.showPlazaCategories(list)
                        }
                        view?.onRefreshFinish()
                    }

                    override fun onFail(no: PlazaCategoryNo?) {
                        view?.setNoDataVisible(true)
                        view?.onRefreshFinish()
                    }
                })
    }

    /**
     * Each category page loads its own feed when it first becomes visible, so switching pages
     * needs no request here.
     */
    override fun onCategorySelected(position: Int) {
    }
}
