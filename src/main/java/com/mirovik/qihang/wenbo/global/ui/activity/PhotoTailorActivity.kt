/*
 * Runs the photo-tailoring screen as a thin view that passes its lifecycle steps to a
 * PhotoTailorPresenter. The presenter is created and attached first, then given the launch bundle
 * through initData, then started. Activity results and detach are forwarded to it as well. Every
 * call uses a null-safe presenter, so each one does nothing if initPresenter has not run.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.content.Intent

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.PhotoTailorContract
import com.mirovik.qihang.wenbo.search.presenter.PhotoTailorPresenter

class PhotoTailorActivity : BaseAppCompatActivity(), PhotoTailorContract.View {
    private var presenter: PhotoTailorContract.Presenter? = null

    override fun initPresenter() {
        presenter = PhotoTailorPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.initData(getBundle())
    }

    override fun queryDataWhenCreate() {
        presenter?.start()
    }

    override fun setEventAfterInit() {
    }

    override fun getLayoutID() = R.layout.activity_photo_tailor

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so the base activity handles the result before the presenter sees the
        // request code, result code and possibly null data.
        super.onActivityResult(requestCode, resultCode, data)

        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
