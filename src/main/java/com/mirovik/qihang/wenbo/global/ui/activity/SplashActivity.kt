/*
 * Runs the launch screen through a SplashPresenter. On create, the activity asks the presenter for
 * the daily image and for the privacy terms check. The presenter then drives the view through
 * showBanner and showSkipText. Taps on the image and on the skip text forward to the presenter.
 * Both the skip tap and detach stop the timer first.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.SplashContract
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.search.presenter.SplashPresenter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlinx.android.synthetic.main.activity_splash.*

/**
 * 启动页：隐私条款确认后显示今日一图并倒计时，结束后进入首页
 */
class SplashActivity : BaseAppCompatActivity(), SplashContract.View {

    private var presenter: SplashContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_splash

    override fun initPresenter() {
        presenter = SplashPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun queryDataWhenCreate() {
        presenter?.getCurio()
        // The countdown starts only once the terms are accepted, either earlier or in the dialog.
        presenter?.checkTerms()
    }

    override fun setEventAfterInit() {
        ivImage?.setOnClickListener {
            // Image taps are handled entirely by the presenter.
            presenter?.onIvItemClick()
        }
        tvSkip?.setOnClickListener {
            // The timer is stopped first, so its last tick does not navigate a second time.
            presenter?.stopTimer()
            presenter?.onTvItemClick()
        }
    }

    override fun showBanner(image: ImageBo?) {
        // A null image or a null o field loads a null model, which Glide treats as a failed load,
        // so the view stays empty.
        GlideHelper.getRequestManager(this).load(image?.o).into(ivImage)
    }

    override fun showSkipText(text: String) {
        // The text comes from the presenter on each update.
        tvSkip?.text = text
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        // The countdown is stopped before the presenter is detached, so it does not outlive the
        // screen.
        presenter?.stopTimer()
        presenter?.detachView()
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        // The screen opens and closes with a fade transition.
        return BaseActivity.TransitionMode.FADE
    }
}
