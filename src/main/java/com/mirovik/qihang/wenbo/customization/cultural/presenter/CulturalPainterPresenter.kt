/*
 * Loads a designer's page from the material detail request. A refresh fills the header and the
 * first page of materials, and later calls append further pages. A follow toggle sends follow or
 * unfollow for the designer. pageIndex and userId are shared between these calls, so a
 * loadElements call with isRefresh true must succeed before follow requests carry the right
 * userId. Each request runs on the io scheduler, reports on the main thread and is dropped when
 * the activity is destroyed; results reach the view only while it is attached.
 */
package com.mirovik.qihang.wenbo.customization.cultural.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPainterContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementDetailNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 设计师主页：素材详情接口带回设计师信息与其素材，素材按 pageIndex 分页
 */
class CulturalPainterPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalPainterContract.Presenter {

    private var view: CulturalPainterContract.View? = null

    /**
     * Binding returned by EventBus.bind in attachView and handed back to unbind in detachView.
     */
    private var gpolloBinder: GpolloBinder? = null

    /**
     * Next page of the designer's materials; a refresh starts again at 1.
     */
    private var pageIndex = 1

    /**
     * The designer shown, kept for follow and unfollow; 0 until the first page arrives.
     */
    private var userId = 0

    override fun attachView(view: CulturalPainterContract.View?) {
        this.view = view
        gpolloBinder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(gpolloBinder)
    }

    /**
     * isRefresh chooses between replacing and appending; with true, the header, the material count
     * and userId are also set from the same response. Example: a refresh gets 10 items, so
     * pageIndex becomes 2 and more may load. The next call sends pageIndex 2; if that page is
     * empty, loading more stops and pageIndex stays 2.
     */
    override fun loadElements(id: String, isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        val map = HashMap<String, String>()
        map["id"] = id
        map["pageIndex"] = pageIndex.toString()
        netInterface.queryCustomizeMaterialDetail(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CulturalElementDetailNo>() {
                override fun onSuccess(no: CulturalElementDetailNo?) {
                    val data = no?.data
                    val list = data?.userMaterialList
                    if (isRefresh) {
                        // If data or the user info is missing, userId is reset to 0 rather than
                        // keeping the previous designer.
                        userId = data?.userInfo?.userId ?: 0
                        view?.setData(data?.detail, data?.userInfo, data?.userMaterialCount ?: 0)
                        view?.setListData(list)
                    } else {
                        view?.addListData(list)
                    }
                    // The page advances only after a non-empty page; an empty one ends loading
                    // more.
                    if (list != null && list.isNotEmpty()) {
                        pageIndex++
                        view?.canLoadMore(true)
                    } else {
                        view?.canLoadMore(false)
                    }
                    view?.loadFinish()
                }

                // A failure only ends the loading state; pageIndex and the shown list stay as they
                // were.
                override fun onFail(no: CulturalElementDetailNo?) {
                    view?.loadFinish()
                }
            })
    }

    /**
     * Chooses the request by isChecked. The view hears of the change only on success, and a
     * failure is silent.
     */
    override fun onFollowChanged(isChecked: Boolean) {
        val request = if (isChecked) netInterface.follow(userId) else netInterface.unFollow(userId)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    if (isChecked) {
                        view?.setFollow()
                    } else {
                        view?.setUnFollow()
                    }
                }

                override fun onFail(no: EmptyNo?) {
                }
            })
    }
}
