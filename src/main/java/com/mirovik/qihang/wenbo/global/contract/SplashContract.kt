/*
 * The view shows a banner ImageBo and a skip label. The presenter fetches the image, stops a
 * timer, handles taps on the text and image items, and shows and checks the terms dialog.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo

/**
 * 启动页：隐私条款、今日一图与倒计时
 */
interface SplashContract {

    interface View : BaseView<Presenter> {
        fun showBanner(image: ImageBo?)

        fun showSkipText(text: String)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun getCurio()

        fun stopTimer()

        fun onTvItemClick()

        fun onIvItemClick()

        fun showTermsDialog()

        fun checkTerms()
    }
}
