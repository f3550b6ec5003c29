/*
 * Keeps the favorites page's view reference and nothing else: loadStates attaches it and
 * detachView drops it.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.FavoriteContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * 我的收藏：只持有视图，列表由各页的 FavoriteListPresenter 加载
 */
class FavoritePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), FavoriteContract.Presenter {

    private var view: FavoriteContract.View? = null

    /**
     * Plays the part that attachView has in the other presenters: it only stores the view and
     * loads nothing.
     */
    override fun loadStates(view: FavoriteContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
