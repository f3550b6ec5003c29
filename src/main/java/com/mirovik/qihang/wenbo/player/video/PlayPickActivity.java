/*
 * Shows one video in a SmartPickVideo player that follows the activity's lifecycle hooks.
 * initialize sets a cover image, loaded from the bundle's cover address, and gives the player the
 * video url. queryDataWhenCreate may start playback at once. The player is resumed when the view
 * appears and paused when it disappears. detachView releases the player.
 */
package com.mirovik.qihang.wenbo.player.video;

import android.widget.ImageView;

import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo;
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;

/**
 * 视频播放页
 * <p>
 * video_cover 封面地址，video_url 视频地址，video_auto_play 为 true 时进入页面即播放
 */
public class PlayPickActivity extends BaseAppCompatActivity {

    private SmartPickVideo videoPlayer;

    @Override
    public int getLayoutID() {
        return R.layout.activity_play_pick;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initialize() {
        // Every later hook calls into this field, so it must be set here before any of them runs.
        videoPlayer = findViewById(R.id.video_player);
        // The cover shows until the video plays.
        ImageView coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(coverView);
        GlideHelper.getRetriever(this)
                .loadString(mBundle.getString("video_cover"))
                .into(coverView);
        videoPlayer.setUp(mBundle.getString("video_url"), true, "");
    }

    @Override
    public void setEventAfterInit() {
    }

    @Override
    public void queryDataWhenCreate() {
        // Bundle.getBoolean returns false for a missing key, so by default the video waits for the
        // user to start it.
        if (mBundle.getBoolean("video_auto_play")) {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void viewWillAppear() {
        videoPlayer.onVideoResume();
    }

    @Override
    public void viewWillDisappear() {
        videoPlayer.onVideoPause();
    }

    @Override
    public void detachView() {
        // Frees the player. It must not be resumed or paused after this.
        videoPlayer.release();
    }
}
