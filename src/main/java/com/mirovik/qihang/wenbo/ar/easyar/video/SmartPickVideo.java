/*
 * Embeds a video player view whose built-in controls are kept hidden and whose touch handling is
 * switched off, leaving a single volume icon that toggles mute. The public muted flag is the
 * shared state: setMuted stores it and applies it when a player exists, onPrepared applies it
 * again once playback is ready, and startWindowFullscreen copies it to the full-screen instance.
 * Audio focus is requested on entering full screen and given up in release. Before its own logic,
 * each overridden or public method asks PatchProxy whether a patch handles the call, and returns
 * early if so.
 */
package com.mirovik.qihang.wenbo.ar.easyar.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class SmartPickVideo extends StandardGSYVideoPlayer {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the anonymous click
     * listener declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /**
     * Stays null when the layout has no ivVolume view; mute and unmute set its drawable without
     * checking.
     */
    private ImageView volumeIcon;

    /**
     * Desired mute state, kept even when no player exists yet so onPrepared can apply it later.
     */
    public boolean muted;

    private OnSeekCompleteListener playCallback;

    public SmartPickVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Boolean arguments reach the proxy boxed as bytes (1 for true, 0 for false), with
        // parameter types listed as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(actionBar ? (byte) 1 : (byte) 0), new Byte(statusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 61, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        }
        // The cast relies on the full-screen player being a SmartPickVideo; copying muted keeps
        // sound consistent, so a muted inline view opens muted in full screen.
        SmartPickVideo sv = (SmartPickVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sv.setMuted(muted);
        requestAudioFocus();
        return sv;
    }

    @Override
    public void clearFullscreenLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clearFullscreenLayout();
    }

    @Override
    public int getLayoutId() {
        // Whatever layout is returned here must contain ivVolume for the mute toggle to be wired
        // up.
        return R.layout.player_sample_video_pick;
    }

    private void initVolumeButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        volumeIcon = findViewById(R.id.ivVolume);
        if (volumeIcon != null) {
            volumeIcon.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 63, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Flips the stored flag, for example muted false becomes setMuted(true), which
                    // shows btn_novolume if a player is present.
                    setMuted(!muted);
                }
            });
        }
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        // Runs after super.init, which sets up the view hierarchy that findViewById searches for
        // ivVolume.
        initVolumeButton();
    }

    private void mute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a player nothing happens, and the icon is not updated either; the stored flag is
        // applied later in onPrepared.
        if (getGSYVideoManager() != null && getGSYVideoManager().getPlayer() != null) {
            getGSYVideoManager().getPlayer().setNeedMute(true);
            volumeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_novolume));
        }
    }

    private void unmute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same guard as mute, so calling this before preparation leaves both sound and icon
        // unchanged.
        if (getGSYVideoManager() != null && getGSYVideoManager().getPlayer() != null) {
            getGSYVideoManager().getPlayer().setNeedMute(false);
            volumeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_volume));
        }
    }

    @Override
    public void onPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPrepared();
        // 视频准备播放后再根据静音状态操作
        if (muted) {
            mute();
        } else {
            unmute();
        }
    }

    public void setOnPlayCallback(OnSeekCompleteListener listener) {
        playCallback = listener;
    }

    /**
     * Worked case: setMuted(true) before preparation sets muted to true, mute() finds no player
     * and does nothing, then onPrepared calls mute() and the player gets setNeedMute(true).
     */
    public void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.muted = muted;
        if (muted) {
            mute();
        } else {
            unmute();
        }
    }

    public void requestAudioFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests transient focus on the music stream through the base class's manager and
        // listener.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must pass the same listener that requestAudioFocus registered, or the request is not
        // matched and focus is kept.
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /**
     * 不需要自带的触摸
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the base class's gesture handling for seeking,
        // volume and brightness never runs.
        return true;
    }

    @Override
    public void changeUiToCompleteClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToCompleteClear();
        // Each UI-state override lets the base class update the UI first and then hides every
        // widget, so no controls ever remain visible.
        hideAllWidget();
    }

    @Override
    public void changeUiToCompleteShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToCompleteShow();
        hideAllWidget();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingBufferingShow();
        hideAllWidget();
    }

    @Override
    public void changeUiToPlayingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingShow();
        hideAllWidget();
    }

    @Override
    public void changeUiToPreparingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPreparingShow();
        hideAllWidget();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops both base timers so they do not keep running against a detached view.
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }


    @Override
    public void onVideoPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing is skipped while the player is idle
        if (getCurrentState() != -1 && getCurrentState() != CURRENT_STATE_NORMAL) {
            super.onVideoPause();
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On an idle player (state -1 or CURRENT_STATE_NORMAL) release does nothing at all, so
        // audio focus is not abandoned either.
        if (getCurrentState() != -1 && getCurrentState() != CURRENT_STATE_NORMAL) {
            abandonAudioFocus();
            cancelProgressTimer();
            cancelDismissControlViewTimer();
            super.release();
        }
    }

    @Override
    public void onSeekComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSeekComplete();
        // Forwards only after the base class finishes its own seek handling; with no listener set
        // the event simply stops here.
        if (null != playCallback) {
            playCallback.onSeekComplete();
        }
    }

    @Override
    public void setStateAndUi(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 49, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setStateAndUi(state);
        // Every state change, not only the five changeUiTo overrides above, ends with all widgets
        // hidden.
        hideAllWidget();
    }

    @Override
    public void setDisplay(Surface surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 53, new Class[]{Surface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setDisplay(surface);
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{oldF, vp, gsyVideoPlayer}, this, changeQuickRedirect, false, 62, new Class[]{View.class, ViewGroup.class, GSYVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // After returning from full screen, the inline player is set up again with the base fields
        // for the original URL, cache flag, cache path and title.
        if (gsyVideoPlayer != null) {
            setUp(mOriginUrl,mCache,mCachePath,mTitle);
        }
    }

    public String getUrl(){
        // Returns mUrl, the URL currently in use, which is not necessarily mOriginUrl, the one
        // used to set the player up again above.
        return mUrl;
    }
}
