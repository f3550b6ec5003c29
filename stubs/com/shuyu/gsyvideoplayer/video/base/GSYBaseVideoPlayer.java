// Stand-in for GSYVideoPlayer (not served): a video player view that decodes nothing. It goes
// through the player states (normal, preparing, playing, paused, complete, error) with the
// ijkplayer stand-in behind it, shows them with a start button, a thumb, back and fullscreen
// buttons and a progress bar made in code over the subclass's layout (getLayoutId), opens a
// fullscreen copy of itself over the activity, and reports to a VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnTouchListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * Nothing in this stub enters this state, because its player reports no buffering; the library
     * switches to it when the player says buffering has begun.
     */
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;
    private static final int DISMISS_CONTROL_TIME = 2500;

    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        onVideoPause();
                    }
                }
            };

    /**
     * Each view opens its own manager here, whereas the library's GSYVideoManager is one shared
     * instance, so there starting a video in one view stops the video playing in another.
     */
    private final GSYVideoManager videoManager = new GSYVideoManager();
    private final boolean fullFlag;
    private int currentState = -1;
    private boolean looping;
    private VideoAllCallBack videoAllCallBack;
    private FrameLayout thumbImageViewLayout;
    private View thumbImageView;
    private ImageView startButton;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private ProgressBar progressBar;
    private GSYVideoPlayer fullWindowPlayer;
    /** In a fullscreen copy: the player that opened it. */
    private GSYBaseVideoPlayer normalPlayer;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            IjkPlayerManager player = videoManager.getPlayer();
            if (player != null) {
                progressBar.setMax((int) player.getMediaPlayer().getDuration());
                progressBar.setProgress((int) player.getMediaPlayer().getCurrentPosition());
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                changeUiToCompleteClear();
            } else if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR) {
                hideAllWidget();
            }
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        this.fullFlag = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        this.fullFlag = false;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fullFlag = false;
        init(context);
    }

    /** The subclass's own layout, shown under the player's controls; 0 for none. */
    public int getLayoutId() {
        // The library's standard player returns a layout of its own that holds these controls;
        // this stub returns 0 and builds the start, back and fullscreen buttons, the thumb and the
        // progress bar in code in init.
        return 0;
    }

    protected void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        thumbImageViewLayout = new FrameLayout(context);
        thumbImageViewLayout.setOnTouchListener(this);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = newButton(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        backButton = newButton(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = newButton(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (fullFlag) {
            OnClickListener close = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalPlayer.clearFullscreenLayout();
                }
            };
            backButton.setOnClickListener(close);
            fullscreenButton.setOnClickListener(close);
        }
    }

    private ImageView newButton(Context context, int drawable, int gravity) {
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (currentState != CURRENT_STATE_PREPAREING) {
            // Playback starts on any network here; the library's standard player first asks with a
            // dialog when the device is not on Wi-Fi.
            startPlayLogic();
        }
    }

    // ---- set-up and playback

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mUrl = url;
        // The cache flag and path are only kept and handed on to a fullscreen copy, and nothing is
        // saved to disk here, whereas the library can cache the stream while it plays.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            onError();
            return;
        }
        IjkMediaPlayer mediaPlayer = videoManager.openPlayer().getMediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                GSYBaseVideoPlayer.this.onPrepared();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                GSYBaseVideoPlayer.this.onError();
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                cancelProgressTimer();
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        try {
            mediaPlayer.setDataSource(mUrl);
        } catch (java.io.IOException e) {
            onError();
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mediaPlayer.prepareAsync();
    }

    /** The player is prepared: playback starts. */
    public void onPrepared() {
        videoManager.getPlayer().getMediaPlayer().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        startProgressTimer();
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    private void onError() {
        videoManager.releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /** Called when a seek has ended. Nothing seeks in this stand-in (it has no seek bar). */
    public void onSeekComplete() {
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoManager.getPlayer().getMediaPlayer().pause();
            cancelProgressTimer();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            videoManager.getPlayer().getMediaPlayer().start();
            startProgressTimer();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Closes the video and returns to the state after setUp. */
    public void onVideoReset() {
        release();
    }

    public void release() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        videoManager.releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return currentState == CURRENT_STATE_PREPAREING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START || currentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (videoManager.getPlayer() != null) {
            videoManager.getPlayer().getMediaPlayer().setLooping(looping);
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return videoManager;
    }

    /** Nothing is drawn by this stand-in, so the surface is not used. */
    protected void setDisplay(Surface surface) {
    }

    /** The size of the video changed: the view is laid out again. */
    public void onVideoSizeChanged() {
        requestLayout();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    // ---- state and widgets

    protected void setStateAndUi(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                startButton.setImageResource(android.R.drawable.ic_media_play);
                showWidgets(true);
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                startButton.setImageResource(android.R.drawable.ic_media_play);
                showWidgets(false);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                startDismissControlViewTimer();
                break;
            default:
                break;
        }
    }

    protected void changeUiToPreparingShow() {
        startButton.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        showWidgets(false);
    }

    protected void changeUiToPlayingBufferingShow() {
        startButton.setVisibility(INVISIBLE);
        thumbImageViewLayout.setVisibility(INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        startButton.setImageResource(android.R.drawable.ic_media_play);
        showWidgets(true);
    }

    protected void changeUiToCompleteClear() {
        hideAllWidget();
        thumbImageViewLayout.setVisibility(VISIBLE);
    }

    /** Shows the controls; the thumb only while no video is shown. */
    private void showWidgets(boolean showThumb) {
        startButton.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        fullscreenButton.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        thumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
    }

    protected void hideAllWidget() {
        startButton.setVisibility(INVISIBLE);
        backButton.setVisibility(INVISIBLE);
        fullscreenButton.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    /** A tap on the player shows its controls again until the dismiss timer hides them. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finished tap is handled; the library's player also reads swipes on the view to
        // seek and to change volume or brightness.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setStateAndUi(currentState);
            startDismissControlViewTimer();
        }
        return true;
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        post(progressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(progressTask);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        thumbImageView = view;
        thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The fullscreen copy opens without an animation in this stand-in either way. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** This stand-in has no seek bar to drag. */
    public void setShowDragProgressTextOnSeekBar(boolean showDragProgressTextOnSeekBar) {
    }

    // ---- fullscreen

    /**
     * Opens a fullscreen copy of this player (same class) over the activity's content, set up
     * with the same video, and returns it. Its back and fullscreen buttons close it again.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The context, actionBar and statusBar arguments are ignored; the library hides the action
        // bar and the status bar as those flags ask.
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        GSYVideoPlayer copy;
        try {
            copy = (GSYVideoPlayer) getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        ((GSYBaseVideoPlayer) copy).normalPlayer = this;
        copy.setLooping(looping);
        copy.setVideoAllCallBack(videoAllCallBack);
        copy.setUp(mOriginUrl, mCache, mCachePath, mTitle);
        content.addView(copy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullWindowPlayer = copy;
        boolean wasPlaying = isInPlayingState();
        // The video starts over from the beginning in the copy with a new player, whereas in the
        // library the shared player goes on in fullscreen from where it was.
        release();
        if (wasPlaying) {
            copy.startPlayLogic();
        }
        return copy;
    }

    /** The fullscreen copy that is open, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Closes the fullscreen copy and shows the video here again. */
    protected void clearFullscreenLayout() {
        GSYVideoPlayer copy = fullWindowPlayer;
        if (copy == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) copy.getParent();
        if (parent != null) {
            parent.removeView(copy);
        }
        fullWindowPlayer = null;
        resolveNormalVideoShow(copy, parent, copy);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Takes the video back from the closed fullscreen copy. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer == null) {
            return;
        }
        boolean wasPlaying = gsyVideoPlayer.isInPlayingState();
        // As when fullscreen opens, the video starts again from the beginning here rather than
        // going on from the copy's position.
        gsyVideoPlayer.release();
        if (wasPlaying) {
            startPlayLogic();
        }
    }
}
