package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.MuseumListContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 私人博物馆：各页自行查询展馆
 */
class MuseumListPresenter2(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), MuseumListContract.Presenter {

    private var view: MuseumListContract.View? = null

    override fun attachView(view: MuseumListContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * Nothing is loaded for the screen itself; each page queries the halls of its own kind.
     */
    override fun queryMuseum() {
    }
}
