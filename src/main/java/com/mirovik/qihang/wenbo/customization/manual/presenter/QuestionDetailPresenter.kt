/*
 * Loads one customization request by the id from the launch bundle and shows it. The loaded
 * request is kept so that update can open the order form to edit it, and previewPhoto turns a list
 * of tags into the image list for the photo preview. setExtraData must come before queryData, and
 * update does nothing until a load has succeeded.
 */
package com.mirovik.qihang.wenbo.customization.manual.presenter

import android.content.Context
import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.manual.contract.QuestionDetailContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 定制问答详情：按 id 查询定制需求
 */
class QuestionDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), QuestionDetailContract.Presenter {

    private var view: QuestionDetailContract.View? = null
    private var binder: GpolloBinder? = null
    private var id: String? = null
    /**
     * Replaced on each successful load, with null when the response carries no request.
     */
    private var userCustomizationBo: UserCustomizationBo? = null

    override fun attachView(view: QuestionDetailContract.View?) {
        this.view = view
        this.binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    override fun setExtraData(bundle: Bundle?) {
        id = bundle?.getString("id")
    }

    override fun queryData() {
        netInterface.queryCustomize(id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<UserCustomizationNo>() {
                override fun onSuccess(no: UserCustomizationNo?) {
                    // The request sits at data.data in the response.
                    userCustomizationBo = no?.data?.data
                    view?.setData(userCustomizationBo)
                    // The request can be updated once it has loaded.
                    view?.setUpdateButtonEnabled(userCustomizationBo != null)
                }

                // Other failures leave the view unchanged.
                override fun onFail(no: UserCustomizationNo?) {
                    if (no != null && no.returnCode == -10250000) {
                        view?.close()
                    }
                }
            })
    }

    /**
     * Tags without an image are left out of the preview list.
     */
    override fun previewPhoto(datas: List<Tag>?, position: Int, event: String) {
        // Empty names are skipped, and the start index drops by one for each skipped tag before
        // position. Example: names a, empty, b, c with position 3 give the list a, b, c and index
        // 2, which still points at c.
        val selected: ArrayList<String> = ArrayList()
        var index = position
        datas?.let {
            for ((i, tag) in it.withIndex()) {
                if (!tag.name.isNullOrEmpty()) {
                    selected.add(tag.name)
                } else if (i < position) {
                    index--
                }
            }
        }
        // The same list is passed as both image lists.
        AppRouter.getInstance().openPhotoPreview(index, selected, selected, event)
    }

    /**
     * Opens the order form in edit mode: the work's id and this request's id.
     */
    override fun update() {
        val bo = userCustomizationBo ?: return
        AppRouter.getInstance().openCustomPlaceOrder(bo.manualCustomizeId, bo.id)
    }
}
