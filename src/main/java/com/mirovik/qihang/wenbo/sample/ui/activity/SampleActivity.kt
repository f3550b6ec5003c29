/*
 * Minimal BaseAppCompatActivity that returns 0 as its layout id and leaves every lifecycle hook
 * empty, so opening it creates no presenter and runs no queries.
 */
package com.mirovik.qihang.wenbo.sample.ui.activity

import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity

/**
 * 示例页面（AppRouter.openSample），无布局与数据
 */
class SampleActivity : BaseAppCompatActivity() {

    override fun getLayoutID(): Int {
        return 0
    }

    override fun initPresenter() {
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
