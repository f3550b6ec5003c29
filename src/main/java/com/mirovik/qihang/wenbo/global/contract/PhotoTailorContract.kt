/*
 * The view adds nothing to BaseView. The presenter reads a Bundle, is started, and receives
 * activity results with the request code, result code and data Intent.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.content.Intent
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView

/**
 * 拍照或裁剪图片
 */
interface PhotoTailorContract {

    interface View : BaseView<Presenter>

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initData(bundle: Bundle?)

        fun start()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
