/*
 * The view closes the dialog and reports a share result. The presenter, set up from a Bundle,
 * shares by platform, to the blog garden, as a card, or as an image, web page or video.
 */
package com.mirovik.qihang.wenbo.global.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享面板：QQ、微信、朋友圈、微博，转发到文博圈与藏品卡片
 */
interface SocialShareDialogContract {

    interface View : BaseView<Presenter> {
        fun dismissDialog()

        fun onShareResult()
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun init(bundle: Bundle?)

        /**
         * Every media parameter in this contract is non-null, unlike the nullable one in
         * CollectionShareContract.shareMedia.
         */
        fun shareVia(media: SHARE_MEDIA)

        fun shareToBlogGarden()

        fun shareCard(shareParams: ShareParamsBo?)

        fun shareImage(imageUrl: String?, media: SHARE_MEDIA)

        /**
         * Image, web and video sharing each have two overloads, and the longer one also takes an
         * id and a source type after the media.
         */
        fun shareImage(imageUrl: String?, media: SHARE_MEDIA, id: String?, sourceType: String?)

        fun shareWeb(url: String?, title: String?, content: String?, thumbUrl: String?, media: SHARE_MEDIA)

        fun shareWeb(url: String?, title: String?, content: String?, thumbUrl: String?, media: SHARE_MEDIA, id: String?, sourceType: String?)

        fun shareVideo(videoUrl: String?, title: String?, thumbUrl: String?, content: String?, media: SHARE_MEDIA)

        fun shareVideo(videoUrl: String?, title: String?, thumbUrl: String?, content: String?, media: SHARE_MEDIA, id: String?, sourceType: String?)
    }
}
