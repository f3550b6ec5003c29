/*
 * Shows a share card for a collection item and lets the user share or save it as an image. The
 * presenter is created and attached in initPresenter, then configured from the bundle in
 * initialize, where the animators are also built and chained. The view callbacks fill the card
 * with a cover image, today's Gregorian and lunar dates, the item's fields and a QR code, and
 * startAnimatorSet plays the entrance chain. setEventAfterInit attaches listeners to animators
 * that initialize creates, so it has an effect only if initialize runs first. Each share or save
 * button captures the card and passes the bitmap to the presenter.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.CollectionShareContract
import com.mirovik.qihang.wenbo.search.presenter.CollectionSharePresenter
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo
import com.mirovik.qihang.wenbo.pojo.bo.WeekType
import com.mirovik.qihang.wenbo.util.ScreenCapture
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.lunar.LunarUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_collection_share.*

import java.util.Calendar

class CollectionShareActivity : BaseAppCompatActivity(), CollectionShareContract.View {
    override fun queryDataWhenCreate() {
    }

    /**
     * Null until initPresenter runs; every call goes through ?., so earlier calls are silently
     * skipped.
     */
    private var mPresenter: CollectionShareContract.Presenter? = null

    /**
     * Drives the scale of llRoot on both axes.
     */
    private var mScaleAnimator: ValueAnimator? = null
    /**
     * Each of these fades one button from alpha 0 to 1.
     */
    private var mCloseAlphaAnimator: ValueAnimator? = null
    private var mWxFriendAlphaAnimator: ValueAnimator? = null
    private var mWxAlphaAnimator: ValueAnimator? = null
    private var mQQAlphaAnimator: ValueAnimator? = null
    private var mSinaAlphaAnimator: ValueAnimator? = null
    private var mSaveAlphaAnimator: ValueAnimator? = null

    /**
     * Built when the activity is constructed, but filled with animators only in initialize.
     */
    private var mAnimatorSet: AnimatorSet = AnimatorSet()

    override fun getLayoutID(): Int {
        return R.layout.activity_collection_share
    }

    override fun getOverridePendingTransitionMode(): BaseActivity.TransitionMode? {
        return BaseActivity.TransitionMode.FADE
    }

    // Captures the share card as a 750x1624 bitmap
    private fun createTargetImg(): Bitmap? {
        // Runs on every share or save click, so each tap captures the card again instead of
        // reusing an earlier bitmap.
        return ScreenCapture.captureViewScaled(llRoot, 750, 1624)
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun initPresenter() {
        mPresenter = CollectionSharePresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The bundle config is handed over before initInfo is called.
        mPresenter?.setConfig(getBundle())
        mPresenter?.initInfo()

        // Shrinks the card from full size to 74% over 600 ms; a factor of 2 on the decelerate
        // curve puts most of the shrink early.
        mScaleAnimator = ValueAnimator.ofFloat(1f, 0.74f)
            .setDuration(600)
        mScaleAnimator?.interpolator = DecelerateInterpolator(2f)

        // Each fade lasts 150 ms and accelerates gently (factor 0.6), so it starts slow and ends
        // fast.
        mCloseAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mCloseAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)
        mWxFriendAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mWxFriendAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)
        mWxAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mWxAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)
        mQQAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mQQAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)
        mSinaAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mSinaAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)
        mSaveAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(150)
        mSaveAlphaAnimator?.interpolator = AccelerateInterpolator(0.6f)

        // The animators run one after another, for 600 + 6 × 150 = 1500 ms in total: first the
        // shrink, then the close button, then each share button in the listed order.
        mAnimatorSet.playSequentially(
            mScaleAnimator,
            mCloseAlphaAnimator,
            mWxFriendAlphaAnimator,
            mWxAlphaAnimator,
            mQQAlphaAnimator,
            mSinaAlphaAnimator,
            mSaveAlphaAnimator
        )
    }

    override fun setEventAfterInit() {
        // The same value goes to scaleX and scaleY, so the card keeps its aspect ratio while it
        // shrinks.
        mScaleAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            llRoot?.scaleX = value
            llRoot?.scaleY = value
        }
        mCloseAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivClose?.alpha = value
        }
        mWxFriendAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivWxFriend?.alpha = value
        }
        mWxAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivWX?.alpha = value
        }
        mQQAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivQQ?.alpha = value
        }
        mSinaAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivSina?.alpha = value
        }
        mSaveAlphaAnimator?.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            ivSave?.alpha = value
        }

        ivClose?.setOnClickListener {
            close()
        }
        ivWxFriend?.setOnClickListener {
            // The captured bitmap may be null and is passed on as is; the SHARE_MEDIA constant
            // picks the target platform (WEIXIN_CIRCLE, WEIXIN, QQ, SINA).
            mPresenter?.shareMedia(createTargetImg(), SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        ivWX?.setOnClickListener {
            mPresenter?.shareMedia(createTargetImg(), SHARE_MEDIA.WEIXIN)
        }
        ivQQ?.setOnClickListener {
            mPresenter?.shareMedia(createTargetImg(), SHARE_MEDIA.QQ)
        }
        ivSina?.setOnClickListener {
            mPresenter?.shareMedia(createTargetImg(), SHARE_MEDIA.SINA)
        }
        ivSave?.setOnClickListener {
            mPresenter?.saveImage(createTargetImg())
        }
    }

    override fun startAnimatorSet() {
        mAnimatorSet.start()
    }

    override fun showCover(collectionDetailBo: CollectionDetailBo?) {
        // Tags are split on commas, and trailing empty pieces are dropped. For example,
        // "bronze,ritual," becomes ["bronze","ritual"], and only "bronze" is shown.
        var tagArr =
            collectionDetailBo?.tags?.split(",".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
        // A null item, null tags or no pieces left after splitting all count as size 0 and hide
        // the tag view.
        if ((tagArr?.size ?: 0) <= 0) {
            tvTag?.visibility = View.GONE
        } else {
            tvTag?.visibility = View.VISIBLE
            tvTag?.text = tagArr?.get(0)
        }

        // The first non-null field among shareUrl, coverUrls and firstPicUrls is used; only a null
        // value moves to the next one.
        var shareUrl = collectionDetailBo?.shareUrl
            ?: collectionDetailBo?.coverUrls
            ?: collectionDetailBo?.firstPicUrls ?: ""
        // The drawable is set only when loading succeeds; a failed load leaves ivBg unchanged.
        GlideHelper.getRequestManager(this)
            .load(shareUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    ivBg?.setImageDrawable(resource)
                }
            })
    }

    override fun showDetail(collectionDetailBo: CollectionDetailBo?) {
        // Deferred with post so that ivQRCode has been laid out and its width and height reflect
        // its measured size when the QR code is requested.
        ivQRCode?.post {
            var url = String.format(
                WebUrls.relicUrl,
                collectionDetailBo?.id
            )
            mPresenter?.makeQRCode(url, ivQRCode?.width, ivQRCode?.height)
        }
    }

    override fun showQrCode(bitmap: Bitmap) {
        // Glide delivers the generated bitmap into ivQRCode, again only when it is ready.
        GlideHelper.getRequestManager(this)
            .asBitmap()
            .load(bitmap)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    ivQRCode?.setImageBitmap(resource)
                }
            })
    }

    override fun showInfo(collectionDetailBo: CollectionDetailBo?) {
        // A single shared typeface is applied to the date fields (month, day, week and lunar date)
        // but not to the item fields.
        var typeFace = TypefaceUtils.getInstance().getTypeface()

        // Calendar.MONTH is zero-based, so March gives 2 and is shown as "3月".
        tvMonth?.text = "${Calendar.getInstance().get(Calendar.MONTH) + 1}月"
        tvMonth?.typeface = typeFace
        tvDay?.text = "${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}"
        tvDay?.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        tvDay?.typeface = typeFace

        tvWeek?.typeface = typeFace
        // The week number from TimeUtils is mapped through WeekType; when no entry matches, the
        // text is empty.
        tvWeek?.setText(
            WeekType.getWeekTypeByValue(
                TimeUtils.getUSWeek(
                    TimeUtils.getNowDate()
                )
            ) ?: ""
        )

        tvDynasty?.text = collectionDetailBo?.dynastyName ?: ""
        // A null museum name leaves only the fixed prefix.
        tvMuseum?.text = "现收藏于${collectionDetailBo?.museumName ?: ""}"
        tvName?.setText(collectionDetailBo?.title ?: "")
        tvLevel?.text = collectionDetailBo?.valueLevelName ?: ""
        tvType?.text = collectionDetailBo?.materialName ?: ""
        // The lunar label is built from today's lunar month name followed by the day name.
        var lunarDate = LunarUtils.today()
        var lunarCalendar = "${LunarUtils.monthName(lunarDate.month)}${LunarUtils.dayName(lunarDate.day)}"
        tvLunarCalendar?.typeface = typeFace
        tvLunarCalendar?.text = "农历$lunarCalendar"
    }
}
