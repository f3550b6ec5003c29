/*
 * Base activity that reports analytics sessions on resume and pause, moves the title bar down when
 * the display has a notch, and watches volume-key releases for a hidden sequence that opens the
 * debug route. Loading, error and content states go through mGDirector, which stays null here
 * because initGDirector is empty, so those calls do nothing unless a subclass assigns it.
 */
package com.mirovik.qihang.wenbo.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.SizeUtils
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.notch.NotchHelper
import com.umeng.analytics.MobclickAgent

abstract class BaseAppCompatActivity : BaseActivity() {

    var mGDirector: GDirector? = null
    /**
     * 监听音量设置按钮记录时间与次数
     */
    private var mVolumeUpTime: Long = 0
    /**
     * Counts volume-down releases seen within two seconds of the volume-up press that started the
     * window.
     */
    private var mVolumeDownCount = 0

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotchHelper.getInstance().getNotchProperty(this) { notchProperty ->
            onNotch(notchProperty.height)
        }
    }

    /**
     * Receives the notch height in pixels from NotchHelper; returns early if the layout has no
     * visible title view.
     */
    open fun onNotch(marginTop: Int) {
        val title = findViewById<View>(R.id.tv_title_bar_title)
        if (title == null || title.visibility != View.VISIBLE) {
            return
        }

        val layoutParams = title.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // 25dp is treated as already covered, so only the excess is added: with a 100px notch
            // and 25dp equal to 75px, the margin grows by 25px.
            var newMarginTop = marginTop - SizeUtils.dp2px(25f)
            if (newMarginTop < 0) {
                newMarginTop = 0
            }
            // Adds to the current margin rather than replacing it.
            layoutParams.topMargin += newMarginTop
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // 音量加键开始计时，两秒内按五次音量减后再按音量加触发快捷入口
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // Within the window, the debug route opens only if exactly five volume-down releases
            // came first. For example, volume up at 0ms, five volume downs, then volume up at
            // 1800ms opens it.
            if (System.currentTimeMillis() - mVolumeUpTime < 2000) {
                if (mVolumeDownCount == 5) {
                    AppRouter.getInstance().openDebug()
                    mVolumeDownCount = 0
                }
            } else {
                // A volume-up release 2000ms or more after the last start opens a new window and
                // clears the count.
                mVolumeUpTime = System.currentTimeMillis()
                mVolumeDownCount = 0
            }
        }
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            if (System.currentTimeMillis() - mVolumeUpTime < 2000) {
                mVolumeDownCount++
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        // Analytics pause is recorded before super.onPause, mirroring onResume, where it follows
        // super.
        MobclickAgent.onPause(this)
        super.onPause()
    }

    override fun initGDirector() {

    }

    open fun showNetworkError() {
        mGDirector?.showError()
    }

    open fun hideLoading() {
        mGDirector?.showContent()
    }

    fun close() {
        ActivityCompat.finishAfterTransition(this)
    }

    open fun showLoading() {
        mGDirector?.showLoading()
    }

    override fun getOverridePendingTransitionMode(): TransitionMode? {
        return TransitionMode.RIGHT
    }

    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }

    override fun setEventBeforeInit() {

    }
}
