/*
 * Loads a category's material list one page at a time. queryMaterialList builds a request from the
 * category id, a material type mapped from type, a page size of 20 and the current page. The reply
 * goes through LoadingTransformer and the fragment lifecycle binding, then into a NetCallback that
 * shows the list or the empty state and calls finishLoading after every outcome. pageIndex is the
 * shared paging state: a refresh resets it to 1, and each non-empty page moves it forward by one.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementListContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CulturalElementListPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CulturalElementListContract.Presenter {

    private var view: CulturalElementListContract.View? = null

    private var disposable: GpolloBinder? = null

    /**
     * The next page to request. It only advances after a non-empty page, so a failed or empty load
     * asks for the same page again.
     */
    private var pageIndex = 1

    override fun attachView(view: CulturalElementListContract.View?) {
        this.view = view
        this.disposable = EventBus.bind(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unbind(this.disposable)
    }

    override fun queryMaterialList(isUpdate: Boolean, type: Int, categoryId: String?) {
        // With no category nothing is requested, and the view gets no callbacks at all, including
        // finishLoading.
        if (categoryId == null) {
            return
        }
        if (isUpdate) {
            pageIndex = 1
        }
        val map = HashMap<String, String>()
        map["id"] = categoryId
        // type 0 sends "1"; any other value, such as 1 or 5, sends "2".
        map["materialType"] = if (type == 0) "1" else "2"
        map["pageSize"] = 20.toString()
        map["pageIndex"] = pageIndex.toString()
        netInterface.queryCustomizeMaterial(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CulturalElementListNo, CulturalElementListNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<CulturalElementListNo>() {
                override fun onSuccess(originNo: CulturalElementListNo?) {
                    val dataArray = originNo?.data?.list
                    // Example: a refresh that returns 20 items calls showMaterialList(list, true)
                    // and setHasMore(true), and sets pageIndex to 2. If the next load-more returns
                    // an empty list, it calls showNoData(false) and setHasMore(false), and
                    // pageIndex stays 2.
                    if (dataArray != null && !dataArray.isEmpty()) {
                        view?.showMaterialList(dataArray, isUpdate)
                        view?.setHasMore(true)
                        pageIndex++
                    } else {
                        view?.showNoData(isUpdate)
                        view?.setHasMore(false)
                    }
                    // Runs after both branches so loading ends either way.
                    view?.finishLoading()
                }

                override fun onFail(originNo: CulturalElementListNo?) {
                    // On failure pageIndex and hasMore are left unchanged; only the loading state
                    // ends.
                    view?.finishLoading()
                }
            })
    }
}
