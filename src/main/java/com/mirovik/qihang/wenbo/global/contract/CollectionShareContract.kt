/*
 * Pairs a view that shows a CollectionDetailBo in parts (detail, cover, info), a QR bitmap and an
 * animator set with a presenter. The presenter is configured from a Bundle and can make a QR code
 * and share or save a Bitmap.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.graphics.Bitmap
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 藏品分享卡片
 */
interface CollectionShareContract {

    interface View : BaseView<Presenter> {
        fun showDetail(collectionDetailBo: CollectionDetailBo?)

        fun showCover(collectionDetailBo: CollectionDetailBo?)

        fun showInfo(collectionDetailBo: CollectionDetailBo?)

        fun showQrCode(bitmap: Bitmap)

        fun startAnimatorSet()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun initInfo()

        /**
         * Width and height are nullable, so either size may be left unset.
         */
        fun makeQRCode(url: String, width: Int?, height: Int?)

        fun shareMedia(imageUrl: Bitmap?, shareMedia: SHARE_MEDIA?)

        fun saveImage(bitmap: Bitmap?)
    }
}
