/*
 * Shares an image, video or web page to a chosen platform, or routes to the in-app share and
 * collection-card screens. init parses the share parameters from the dialog's JSON argument.
 * shareVia picks what to share from those parameters and calls one of the share methods. Every
 * share goes through a ResultListener carrying the item's id and source type. On success that
 * listener reports the share, shows a toast and closes the panel. detachView releases the Umeng
 * share API along with the view.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gshareutil.lib.share.ShareBuilder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.SocialShareDialogContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.mirovik.qihang.wenbo.util.ShareStatReporter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享面板：把图片、网页或视频分享到所选平台，分享成功后记录分享统计
 */
class SocialSharePresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), SocialShareDialogContract.Presenter {

    private var view: SocialShareDialogContract.View? = null
    /**
     * Null until init runs, and also when the argument is missing; shareVia then does nothing.
     */
    private var shareParams: ShareParamsBo? = null

    override fun attachView(view: SocialShareDialogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
        // Umeng's share API is released with the view, so a share must not be started after
        // detach.
        UMShareAPI.get(context).release()
    }

    override fun init(bundle: Bundle?) {
        shareParams = GsonUtils.getInstance().fromJson(bundle?.getString("share_model"), ShareParamsBo::class.java)
    }

    /**
     * "-1" marks a target that is not set; an image wins over a video, and a video over a web
     * page.
     */
    override fun shareVia(media: SHARE_MEDIA) {
        // Example: imageUrl "-1", vUrl "-1" and url set to a page shares the web page; if all
        // three are "-1", nothing is shared.
        val params = shareParams ?: return
        when {
            "-1" != params.imageUrl -> shareImage(params.imageUrl, media, params.id, params.sourceType)
            "-1" != params.getvUrl() -> shareVideo(params.getvUrl(), params.title, params.thumbUrl, params.content, media, params.id, params.sourceType)
            "-1" != params.url -> shareWeb(params.url, params.title, params.content, params.thumbUrl, media, params.id, params.sourceType)
        }
    }

    override fun shareToBlogGarden() {
        // The whole parameter object is handed on, for the in-app share screen to post.
        AppRouter.getInstance().openShare(shareParams)
        view?.dismissDialog()
    }

    /**
     * The card is the collection poster screen, built from the collection carried as JSON data.
     */
    override fun shareCard(shareParams: ShareParamsBo?) {
        AppRouter.getInstance().openCollectionShare(
            GsonUtils.getInstance().fromJson(shareParams?.jsonData, CollectionDetailBo::class.java))
        // This tells the view a share happened but does not dismiss the panel.
        view?.onShareResult()
    }

    override fun shareImage(imageUrl: String?, media: SHARE_MEDIA) {
        // The short overloads pass "-1" for id and sourceType; the share is still reported, under
        // "-1".
        shareImage(imageUrl, media, "-1", "-1")
    }

    override fun shareImage(imageUrl: String?, media: SHARE_MEDIA, id: String?, sourceType: String?) {
        // The context has to be an Activity, because the share builder is given one.
        ShareBuilder(context as Activity?)
            .setImageUrl(imageUrl ?: "")
            .setPlatform(media)
            .share(ResultListener(id, sourceType))
    }

    override fun shareWeb(url: String?, title: String?, content: String?, thumbUrl: String?, media: SHARE_MEDIA) {
        shareWeb(url, title, content, thumbUrl, media, "-1", "-1")
    }

    override fun shareWeb(url: String?, title: String?, content: String?, thumbUrl: String?, media: SHARE_MEDIA, id: String?, sourceType: String?) {
        ShareBuilder(context as Activity?)
            .setWeb(url ?: "", title ?: "", content ?: "", thumbUrl ?: "")
            .setPlatform(media)
            .share(ResultListener(id, sourceType))
    }

    override fun shareVideo(videoUrl: String?, title: String?, thumbUrl: String?, content: String?, media: SHARE_MEDIA) {
        shareVideo(videoUrl, title, thumbUrl, content, media, "-1", "-1")
    }

    override fun shareVideo(videoUrl: String?, title: String?, thumbUrl: String?, content: String?, media: SHARE_MEDIA, id: String?, sourceType: String?) {
        ShareBuilder(context as Activity?)
            .setVideo(videoUrl ?: "", title ?: "", thumbUrl ?: "", content ?: "")
            .setPlatform(media)
            .share(ResultListener(id, sourceType))
    }

    /**
     * A finished share is counted for the shared item ("-1" for none) and closes the panel.
     */
    private inner class ResultListener(private val id: String?, private val sourceType: String?) : ShareBuilder.ShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
            view?.showLoading()
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            ToastUtils.showShort("分享成功")
            view?.hideLoading()
            // Missing values are reported as "-1", the same mark the short overloads use.
            ShareStatReporter.reportShare(share_media, id ?: "-1", sourceType ?: "-1")
            view?.onShareResult()
            view?.dismissDialog()
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            ToastUtils.showShort("分享失败")
            // An error or a cancel leaves the panel open so the user can try another platform.
            view?.hideLoading()
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
            ToastUtils.showShort("取消分享")
            view?.hideLoading()
        }
    }
}
