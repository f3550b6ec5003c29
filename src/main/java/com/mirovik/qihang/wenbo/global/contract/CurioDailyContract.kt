/*
 * The view shows one ImageBo. The presenter fetches it, reacts to the enter button and to a failed
 * image load, and shares to a given SHARE_MEDIA platform.
 */
package com.mirovik.qihang.wenbo.global.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 每日一器
 */
interface CurioDailyContract {

    interface View : BaseView<Presenter> {
        fun showImage(image: ImageBo?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun getCurio()

        fun onIvEnterClick()

        fun imageLoadFailed()

        fun share(platform: SHARE_MEDIA)
    }
}
