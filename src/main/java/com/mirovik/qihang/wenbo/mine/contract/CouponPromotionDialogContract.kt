/*
 * Links the promotion dialog to its presenter. initialize reads the arguments, the view draws the
 * ImageBo given to loadImage, and a tap on the image goes to onImageClick. dismissDialog lets the
 * presenter close the dialog.
 */
package com.mirovik.qihang.wenbo.mine.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo

/**
 * 优惠券推广弹框：一张图，点图进入广告指向的页面
 */
interface CouponPromotionDialogContract {

    interface View : BaseView<Presenter> {
        fun loadImage(imageBo: ImageBo?)

        fun dismissDialog()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun initialize(arguments: Bundle?)

        fun onImageClick()
    }
}
