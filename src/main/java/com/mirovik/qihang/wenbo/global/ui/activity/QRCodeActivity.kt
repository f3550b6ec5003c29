/*
 * Shows the QR code screen by letting a QECodePresenter place its content into the flRoot
 * container. The presenter is created, attached and given the launch bundle. Later it is handed
 * the fragment manager and layout ids, and it is detached when the view goes away.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.QECodeContract
import com.mirovik.qihang.wenbo.search.presenter.QECodePresenter

class QRCodeActivity : BaseAppCompatActivity(), QECodeContract.View {
    private var presenter: QECodeContract.Presenter? = null

    override fun initPresenter() {
        presenter = QECodePresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.initData(getBundle())
    }

    override fun queryDataWhenCreate() {
        // The activity owns no fragment logic itself; what is shown inside flRoot is decided
        // entirely by the presenter.
        presenter?.showFragment(supportFragmentManager, R.layout.activity_qrcode_camera, R.id.flRoot)
    }

    override fun setEventAfterInit() {
    }

    override fun getLayoutID() = R.layout.activity_qrcode

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
