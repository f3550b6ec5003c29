/*
 * Runs one app-wide floating audio player window through EasyFloat, and mirrors the playback state
 * kept by AudioManager2. createAudioFloat inflates the layout, wires the play and close buttons,
 * syncs the icons and the spinning cover through loadAudioStatus, and then picks visibility in
 * initFloat. The mCreated flag is set from EasyFloat's create and dismiss callbacks, so show() can
 * re-show an existing window instead of building a second one. showFloatWithCreate creates the
 * window only with overlay permission, and asks for it through a CommonDialog when it is missing.
 * The companion tag keys every show, hide and dismiss call.
 */
package com.mirovik.qihang.wenbo.course.manager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.dialog.common.CommonDialog
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * The private constructor means callers go through getInstance and share one window, one animator
 * and one dialog reference.
 */
class AudioFloatManager private constructor() {
    /**
     * True only between EasyFloat reporting a successful creation and the window's dismissal.
     */
    private var mCreated: Boolean = false
    /**
     * These view references are filled in the setLayout callback and stay null before creation, so
     * the UI setters below do nothing until then.
     */
    private var ivPlayer: ImageView? = null
    private var ivPlayerBg: ImageView? = null
    private var ivClose: ImageView? = null
    private var mDialog: CommonDialog? = null
    private var mPlayBgAnimation: ObjectAnimator? = null


    companion object {
        @Volatile
        private var instance: AudioFloatManager? = null
        private var tag = ""
        fun getInstance(): AudioFloatManager = instance ?: synchronized(this) {
            instance ?: AudioFloatManager().also { instance = it  }
        }

        /**
         * Dismisses the window before clearing the instance, and returns the old instance, or null
         * if none existed.
         */
        fun releaseInstance(): AudioFloatManager? {
            return instance?.also {
                instance?.dismissAudioFloat()
                instance = null
            }
        }
    }

    /**
     * A single target value makes the cover rotate toward 360 degrees at a constant speed over
     * 2000 ms.
     */
    private fun initAnimator() {
        mPlayBgAnimation = ObjectAnimator.ofFloat(ivPlayerBg, "rotation", 360f)
        mPlayBgAnimation?.duration = 2000
        mPlayBgAnimation?.interpolator = LinearInterpolator()
        mPlayBgAnimation?.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // Android calls onAnimationEnd after cancel() too, so the restart is skipped after
                // a cancel and keeps the cover spinning after each 2000 ms turn. pause() holds it.
                if (!cancelled) mPlayBgAnimation?.start()
            }
            override fun onAnimationCancel(animation: Animator?) { cancelled = true }
            override fun onAnimationStart(animation: Animator?) { cancelled = false }
        })
    }

    /**
     * Calls resume when the animator was already started and then paused by stopAnimator, so the
     * cover keeps its angle; otherwise it starts a fresh run.
     */
    private fun startAnimator() {
        if (mPlayBgAnimation?.isStarted == true) {
            mPlayBgAnimation?.resume()
        } else {
            mPlayBgAnimation?.start()
        }
    }

    private fun stopAnimator() {
        mPlayBgAnimation?.pause()
    }

    fun resumeAudio() {
        AudioManager2.getInstance()?.resumePausedAudio()
    }

    /**
     * The close button is offered only in the paused look and is hidden again by setVoiceUiPlay.
     */
    fun setVoiceUiPause() {
        loadImage(ivPlayer, R.drawable.course_btn_play)
        val audioBo = AudioManager2.getInstance()?.mCursorAudioBo
        loadImage(ivPlayerBg, audioBo?.coverUrl)
        ivClose?.visibility = View.VISIBLE
        stopAnimator()
    }

    fun setVoiceUiPlay() {
        loadImage(ivPlayer, R.drawable.course_btn_stop)
        val audioBo = AudioManager2.getInstance()?.mCursorAudioBo
        loadImage(ivPlayerBg, audioBo?.coverUrl)
        ivClose?.visibility = View.GONE
        startAnimator()
    }

    fun showFloat() {
        EasyFloat.showAppFloat(tag)
    }

    fun isShow() = EasyFloat.appFloatIsShow(tag)

    /**
     * Status 0 and 2 both show the paused UI and 1 shows the playing UI; any other value, or a
     * missing AudioManager2, leaves the UI as it is.
     */
    fun loadAudioStatus() {
        when (AudioManager2.getInstance()?.mVoiceStatus) {
            0 -> setVoiceUiPause()
            1 -> setVoiceUiPlay()
            2 -> setVoiceUiPause()
        }
    }

    fun pauseAudio() {
        AudioManager2.getInstance()?.pauseAudio()
    }

    fun playAudio() {
        AudioManager2.getInstance()?.initPlayWithLocal(null)
    }

    fun playerClick() {
        // status 0 starts playback, 1 pauses, 2 resumes
        when (AudioManager2.getInstance()?.mVoiceStatus) {
            0 -> playAudio()
            1 -> pauseAudio()
            2 -> resumeAudio()
        }
    }

    /**
     * Example: when mLocalCursorAudioBo is set and its manualClose is true, the window is hidden;
     * when it is set and manualClose is not true, it is shown; when it is null, it is hidden.
     */
    fun initFloat() {
        AudioManager2.getInstance()?.mLocalCursorAudioBo?.run {
            if (AudioManager2.getInstance()?.mLocalCursorAudioBo?.manualClose == true) {
                hideFloat()
                return
            }
            showFloat()
            return
        }
        hideFloat()
    }


    fun hideFloat() {
        EasyFloat.hideAppFloat(tag)
    }

    /**
     * An already created window is re-shown with the stored companion tag, and the tag argument is
     * ignored; a new window needs a non-null activity and a non-empty tag, otherwise nothing
     * happens.
     */
    private fun show(activity: Activity?, tag: String?) {
        if (mCreated) {
            EasyFloat.showAppFloat(Companion.tag)
        } else if (activity != null && tag != null && tag.isNotEmpty()) {
            createAudioFloat(activity, tag)
        }
    }

    fun createAudioFloat(activity: Activity, tag: String?) {
        // The tag is stored before building, so later hideFloat, showFloat and dismissAudioFloat
        // calls address this window; a null tag becomes empty.
        Companion.tag = tag ?: ""
        EasyFloat.with(activity)
            .setTag(tag)
            .setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.RESULT_LEFT)
            .setGravity(Gravity.BOTTOM)
            .setLocation(0, ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(300f))
            .setLayout(R.layout.float_audio_layout) { view ->
                ivPlayer = view.findViewById<ImageView>(R.id.ivPlayer)
                ivPlayerBg = view.findViewById<ImageView>(R.id.ivPlayerBg)
                ivClose = view.findViewById<ImageView>(R.id.ivClose)
                ivPlayer?.setOnClickListener {
                    playerClick()
                }
                ivClose?.setOnClickListener {
                    hideFloat()
                    AudioManager2.getInstance()?.markManualClose()
                }
                ivPlayerBg?.let {
                    GlideHelper.getRetriever(Utils.getApp()).loadString(
                        AudioManager2.getInstance()?.mCursorAudioBo?.coverUrl
                    ).apply(
                        ImageOptions.placeholderOptions()
                    ).into(it)
                }
                // The animator must exist before loadAudioStatus runs, because setVoiceUiPlay
                // calls startAnimator, which does nothing on a null animator.
                initAnimator()
                loadAudioStatus()
                initFloat()
            }.registerCallback {
                // The creation result, not the call to show(), decides whether later show() calls
                // re-show or rebuild.
                createResult { isCreated: Boolean, _, _ ->
                    mCreated = isCreated
                }
                // Clearing the flag makes the next show() rebuild the window; cancel() marks the
                // listener cancelled, which stops the restart loop.
                dismiss {
                    mCreated = false
                    mPlayBgAnimation?.cancel()
                }
            }.show()
    }

    fun showCommonDialog(
        supportFragmentManager: FragmentManager,
        iRightButtonClickListener: IRightButtonClickListener?
    ) {
        // Default texts for the prompt that asks for the floating window permission.
        showCommonDialog(
            supportFragmentManager,
            "提示",
            "使用浮窗功能，需要您授权悬浮窗权限。",
            "忽略",
            "去开启",
            iRightButtonClickListener
        )
    }


    /**
    显示通用提示框
     */
    fun showCommonDialog(
        supportFragmentManager: FragmentManager,
        title: String?,
        content: String?,
        leftText: String?,
        rightText: String?,
        iRightButtonClickListener: IRightButtonClickListener?
    ) {
        // The left button only closes the dialog; the right button closes it and then forwards the
        // click to the caller's listener.
        val dialog = CommonDialog.Builder()
            .setFragmentManager(supportFragmentManager)
            .setTitle(title)
            .setContent(content)
            .setLeftText(leftText)
            .setLeftButtonClickListener { mDialog?.dismiss() }
            .setRightText(rightText)
            .setRightButtonClickListener { v ->
                mDialog?.dismiss()
                iRightButtonClickListener?.onClick(v)
            }
            .build()
        // Kept in a field so the button lambdas close the dialog they belong to.
        mDialog = dialog
        dialog?.show()
    }

    /**
     * loadObject takes either a drawable resource id or a cover URL string; a null view skips
     * loading.
     */
    fun loadImage(iv: ImageView?, uri: Any?) {
        if (iv != null)
            GlideHelper.getRetriever(Utils.getApp()).loadObject(uri).centerCrop().into(iv)
    }

    fun showFloatWithCreate(
        fragmentManager: FragmentManager?,
        activity: Activity?,
        tag: String?
    ) {
        if (activity == null || fragmentManager == null) return
        if (PermissionUtils.checkPermission(Utils.getApp())) {
            show(activity, tag)
        } else {
            // Clearing the flag makes the show() in the right-button callback build a new window
            // instead of re-showing.
            mCreated = false
            // 使用悬浮窗功能，需要您授权悬浮窗权限。
            showCommonDialog(
                fragmentManager,
                IRightButtonClickListener { show(activity, tag) })
        }
    }

    /**
     * The animator is cancelled before the window is dismissed, so onAnimationEnd does not start
     * the spin again.
     */
    fun dismissAudioFloat() {
        mCreated = false
        mPlayBgAnimation?.cancel()
        EasyFloat.dismissAppFloat(tag)
    }

}
