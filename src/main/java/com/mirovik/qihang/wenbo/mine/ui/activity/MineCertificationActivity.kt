/*
 * Screen that shows the certification layout and connects itself to a MineCertificationPresenter
 * as its view; the other lifecycle hooks from the base activity do nothing here.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.contract.MineCertificationContract
import com.mirovik.qihang.wenbo.mine.presenter.MineCertificationPresenter

class MineCertificationActivity:BaseAppCompatActivity(),
    MineCertificationContract.View {
    override fun getLayoutID(): Int {
        return R.layout.activity_mine_certification
    }

    /**
     * Stays null until initPresenter runs, so the safe calls below do nothing if the presenter was
     * never created.
     */
    private var mPresenter:MineCertificationContract.Presenter?=null

    override fun initPresenter() {
        this.mPresenter = MineCertificationPresenter(this, this)
        // The activity is passed to the constructor and then also attached as the view.
        this.mPresenter?.attachView(this)
    }
    override fun initialize() {
    }

    override fun detachView() {
        // Hands the view's detach on to the presenter.
        this.mPresenter?.detachView()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun queryDataWhenCreate() {
    }

    override fun setEventAfterInit() {
    }
}
