/*
 * Shows the daily artifact image and offers sharing, leaving all decisions to a
 * CurioDailyPresenter. initPresenter creates and attaches the presenter, queryDataWhenCreate asks
 * it for the curio, and the presenter answers through showImage. The enter button and the three
 * share buttons forward to presenter methods, and each share button passes its own SHARE_MEDIA
 * platform. A failed image load is reported to the presenter through imageLoadFailed, and
 * detachView detaches the presenter.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.CurioDailyContract
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.search.presenter.CurioDailyPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_curio_daily.*

/**
 * 每日一器：显示今日一图，可分享到微信、朋友圈与微博，进入后关闭
 */
class CurioDaily1Activity : BaseAppCompatActivity(), CurioDailyContract.View {

    private var presenter: CurioDailyContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_curio_daily

    override fun initPresenter() {
        presenter = CurioDailyPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun queryDataWhenCreate() {
        presenter?.getCurio()
    }

    override fun setEventAfterInit() {
        ivEnter?.setOnClickListener {
            presenter?.onIvEnterClick()
        }
        ivWX?.setOnClickListener {
            presenter?.share(SHARE_MEDIA.WEIXIN)
        }
        ivWxFriend?.setOnClickListener {
            presenter?.share(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        ivSina?.setOnClickListener {
            presenter?.share(SHARE_MEDIA.SINA)
        }
    }

    /**
     * An image that cannot be loaded leaves the screen the same way as entering.
     */
    override fun showImage(image: ImageBo?) {
        // A null image or a null o field loads a null model, which Glide treats as a failed load,
        // so that case also reaches imageLoadFailed.
        GlideHelper.getRequestManager(this)
            .load(image?.o)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on with its own failure handling on ivImage after
                // the presenter has been told.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    presenter?.imageLoadFailed()
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide put the drawable into ivImage as usual.
                    return false
                }
            })
            .into(ivImage)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        // The screen opens and closes with a fade transition.
        return BaseActivity.TransitionMode.FADE
    }
}
