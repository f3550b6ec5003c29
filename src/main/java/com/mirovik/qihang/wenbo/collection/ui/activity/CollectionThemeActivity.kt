/*
 * Screen that only manages its presenter's lifecycle. The presenter is created and attached in
 * initPresenter and released in detachView, and the layout comes from getLayoutID. Every other
 * lifecycle hook is empty, so the screen loads and shows no data of its own.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.collection.contract.CollectionThemeContract
import com.mirovik.qihang.wenbo.collection.presenter.CollectionThemePresenter

class CollectionThemeActivity : BaseAppCompatActivity(), CollectionThemeContract.View {

    private var mPresenter: CollectionThemeContract.Presenter? = null

    override fun initPresenter() {
        // The activity is passed both as the presenter's context-like first argument and as its
        // view.
        mPresenter = CollectionThemePresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_collection_theme
    }

    override fun initialize() {

    }

    override fun queryDataWhenCreate() {

    }

    override fun setEventAfterInit() {

    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

}
