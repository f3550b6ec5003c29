package com.mirovik.qihang.wenbo.base

/**
 * Dialog fragment base with the page hooks: the layout comes from getLayoutID(); when the view
 * exists initPresenter, initialize, initGDirector, setEventAfterInit and queryDataWhenCreate run
 * in that order, and detachView runs when the view is destroyed. Subclasses may override the
 * LifecycleDialogFragment hooks themselves instead.
 */
abstract class BaseDialogFragment : LifecycleDialogFragment() {

    open fun getLayoutID(): Int {
        return 0
    }

    open fun initPresenter() {}

    open fun initialize() {}

    abstract fun initGDirector()

    open fun setEventAfterInit() {}

    abstract fun queryDataWhenCreate()

    open fun detachView() {}

    override fun getLayoutId(): Int {
        return getLayoutID()
    }

    override fun initViews() {
        initPresenter()
        initialize()
        initGDirector()
    }

    override fun initListeners() {
        setEventAfterInit()
    }

    override fun initObservers() {}

    override fun loadData() {
        queryDataWhenCreate()
    }

    override fun releaseResources() {
        detachView()
    }
}
