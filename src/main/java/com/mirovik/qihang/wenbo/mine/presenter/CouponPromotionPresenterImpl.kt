/*
 * Backs the coupon promotion dialog: initialize parses the banner and asks the view to load its
 * picture, and onImageClick routes by the same banner kept in bannerBo.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.CouponPromotionDialogContract
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 优惠券推广弹框："data" 为广告的 JSON，显示它的图片，点图按广告跳转
 */
class CouponPromotionPresenterImpl(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CouponPromotionDialogContract.Presenter {

    private var view: CouponPromotionDialogContract.View? = null
    private var bannerBo: BannerBo? = null

    override fun attachView(view: CouponPromotionDialogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun initialize(arguments: Bundle?) {
        // A missing argument is parsed as an empty string, and loadImage is still called on the
        // next line even when no banner results.
        bannerBo = GsonUtils.getInstance().fromJson(arguments?.getString("data") ?: "", BannerBo::class.java)
        view?.loadImage(MediaDbo.getInstance().json2Image(bannerBo?.picUrl))
    }

    /**
     * The dialog closes once the banner's page is opened.
     */
    override fun onImageClick() {
        // Without a parsed banner, the tap does nothing and the dialog stays open.
        val bo = bannerBo ?: return
        AppRouter.getInstance().openRouter(bo)
        view?.dismissDialog()
    }
}
