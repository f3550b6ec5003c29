package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.CollectionClassContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo
import com.mirovik.qihang.wenbo.pojo.no.CollectionClassNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollectionClassPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CollectionClassContract.Presenter {

    private var view: CollectionClassContract.View? = null

    override fun attachView(view: CollectionClassContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * The classes depend on the bundle, so the activity requests them from initialize through
     * requestCollectionClass; nothing else is loaded when the screen is created.
     */
    override fun queryData() {
    }

    /**
     * The dictionary entries under the type become classes of that same type, so each tab queries
     * the collections whose type parameter has the entry's value.
     */
    override fun requestCollectionClass(type: String) {
        val params = HashMap<String, String>()
        params["parentCode"] = type
        netInterface.getCollectionType(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<CollectionClassNo>() {
                override fun onSuccess(no: CollectionClassNo?) {
                    val classList = ArrayList<CollectionClassBo>()
                    no?.data?.data?.firstOrNull()?.list?.forEach { dictionary ->
                        val bo = CollectionClassBo()
                        bo.type = type
                        bo.text = dictionary.dictName
                        bo.value = dictionary.dictValue
                        classList.add(bo)
                    }
                    view?.refreshCollectionClass(classList)
                }

                override fun onFail(no: CollectionClassNo?) {
                    view?.showNetworkError()
                }
            })
    }
}
