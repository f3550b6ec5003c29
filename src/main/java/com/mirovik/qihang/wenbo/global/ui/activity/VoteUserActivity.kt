/*
 * Shows a vote prompt for helping a friend and then a success state. The presenter is created with
 * this activity and attached as its view, receives the launch bundle, and reports back through
 * setStatus. setStatus switches which bottom layout is visible and fills texts and images. A click
 * on the vote button goes to the presenter, and a click on the success button opens a web page and
 * closes the screen. mPauseGif follows the appear and disappear callbacks and is exposed through
 * getOnPauseState.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.VoteUserContract
import com.mirovik.qihang.wenbo.search.presenter.VoteUserPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.GoodsActivityBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.glide.OnGifStateListener
import com.mirovik.qihang.wenbo.util.glide.GifDrawableTarget
import com.mirovik.qihang.wenbo.widget.MoneyTextView
import com.mirovik.qihang.wenbo.widget.glide.RoundedCornersTransformation
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class VoteUserActivity : BaseAppCompatActivity(), VoteUserContract.View, OnGifStateListener {

    private var mPresenter: VoteUserContract.Presenter? = null

    /**
     * Starts true, so the GIF pause state reads as paused until viewWillAppear clears it.
     */
    private var mPauseGif: Boolean = true

    override fun initPresenter() {
        mPresenter = VoteUserPresenter(this,this)
        mPresenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadData(getBundle())
    }

    override fun setEventAfterInit() {
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                close()
            }
        })
        // LoginRequiredClickListener only calls onLoggedInClick for a logged-in user, so the
        // presenter never receives a vote from a guest; its result returns through setStatus.
        findViewById<TextView>(R.id.ivImage)?.setOnClickListener(object: LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                mPresenter?.onVoteClick()
            }
        })
        // This button is only labelled on the success path of setStatus. Tapping it opens the
        // festival web page and then closes this screen.
        findViewById<TextView>(R.id.ivImage2)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                AppRouter.getInstance().openCommonWebView(JsCallData(WebUrls.springFestivalUrl))
                close()
            }
        })
    }

    override fun getLayoutID() = R.layout.activity_vote_user

    override fun viewWillAppear() {
        mPauseGif = false
    }

    override fun viewWillDisappear() {
        mPauseGif = true
    }

    /**
     * Gives the OnGifStateListener contract the flag kept by viewWillAppear and viewWillDisappear.
     */
    override fun getOnPauseState(): Boolean {
        return mPauseGif
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun initialize() {
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.FADE
    }

    override fun setStatus(
    isSuccess: Boolean,
    voteUserNo: VoteUserNo?,
    order: GoodsActivityBo?,
    image: ImageBo?,
    headImage: ImageBo?
    ) {
        // Success swaps rlBottom for llBottom and hides the photo. Any other result shows the vote
        // layout with friend, title, price and images.
        if(isSuccess) {
            findViewById<LinearLayout>(R.id.llBottom)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPhoto)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlBottom)?.visibility = View.GONE

            findViewById<TextView>(R.id.tvContentBtm)?.text = "恭喜您！成功助力好友。"
            // Uses the server-supplied label if there is one, and otherwise a fixed default.
            findViewById<TextView>(R.id.ivImage2)?.text = voteUserNo?.data?.value ?: "完成"
        } else {
            findViewById<RelativeLayout>(R.id.rlBottom)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llBottom)?.visibility = View.GONE

            findViewById<ImageView>(R.id.ivPhoto)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.ivImage)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.ivImage)?.text = "为Ta助力"

            findViewById<TextView>(R.id.tvContent)?.text = voteUserNo?.data?.data?.title
            findViewById<TextView>(R.id.tvNickName)?.text = voteUserNo?.data?.userInfo?.nickName
            // A missing order or price shows as 0.
            findViewById<MoneyTextView>(R.id.tvTotal)?.text = "${order?.price ?: 0}"
            loadImage(findViewById(R.id.ivHead),
                headImage?.m,
                true)

            // The photo is as tall as the content area is wide
            var photoParams = findViewById<ImageView>(R.id.ivPhoto)?.layoutParams
            // The margins come from rlContent's layout params, and a missing value counts as 0.
            // For example, a screen width of 1080 with margins of 40 and 40 gives a photo height
            // of 1000.
            var contentParams = findViewById<RelativeLayout>(R.id.rlContent)?.layoutParams as RelativeLayout.LayoutParams?
            photoParams?.height = ScreenUtils.getScreenWidth() - (contentParams?.leftMargin ?: 0) - (contentParams?.rightMargin ?: 0)

            // Assigning the params back makes the view pick up the new height.
            findViewById<ImageView>(R.id.ivPhoto)?.layoutParams = photoParams

            loadImage(findViewById(R.id.ivPhoto),
                image?.o)
        }
    }

    private fun loadImage(imageView: ImageView,
        originalUrl: String?,
        isAvatar: Boolean?) {
        // Avatar requests get the avatar placeholder, the base options and no animation. Other
        // requests get corners rounded on the top edge. In both cases the builder then loads into
        // the view.
        var builder = GlideApp.with(this).load(originalUrl)
        if(isAvatar == true) {
            builder.placeholder(ImageOptions.avatarDrawable(this)).apply(ImageOptions.baseOptions())
                .dontAnimate()
        } else {
            builder.apply(ImageOptions.cornerOptions(RoundedCornersTransformation.CornerType.TOP))
        }
        builder.into(imageView)
    }

    private fun loadGif(
        imageView: ImageView,
        originalUrl: String?
    )

    {
        // The same object serves as request listener and target, and it is built with this
        // activity as its OnGifStateListener.
        var target = GifDrawableTarget(imageView, this)
        GlideApp.with(this)
            .asGif()
            .listener(target)
            .addListener(target)
            .load(originalUrl)
            .into(target)
    }

    private fun loadImage(
        view: ImageView,
        url: String?
    ) {
        // Loads through the non-avatar branch, with top-rounded corners.
        loadImage(view, url, false)
    }

}
