/*
 * Implements the theme presenter on the shared base presenter, built from a context and an
 * activity lifecycle provider; attachView and detachView set and clear its one view field.
 */
package com.mirovik.qihang.wenbo.collection.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.collection.contract.CollectionThemeContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Only keeps the view reference; the theme screen requests nothing.
 */
class CollectionThemePresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CollectionThemeContract.Presenter {

    /**
     * Stays null before attachView and after detachView.
     */
    private var view: CollectionThemeContract.View? = null

    override fun attachView(view: CollectionThemeContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }
}
