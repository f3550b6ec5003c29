/*
 * Shows one banner page that holds either a video or an image. createView must run first, because
 * it creates the player, thumbnail and image views that every later call uses. On each bind, the
 * item's JSON URL metadata is parsed with Gson into a video or image object. The cover or image is
 * loaded through Glide, and video items get muted, looping playback; only a video at position 0
 * starts playing at bind time. The resume and pause hooks resume or start video items and pause
 * them, and the fullscreen button turns on rotation only until the player leaves fullscreen.
 */
package com.mirovik.qihang.wenbo.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaType;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Banner Item类
 * 目前展示两种：视频、图片
 */
public class MediaPageView implements BannerHolder {

    /**
     * One player per holder, created in createView and reused each time the holder is bound to
     * another item.
     */
    private SmartPickVideo videoPlayer;
    private ImageView imageView;
    private ImageView thumbView;
    /**
     * Created disabled, so the screen does not rotate while the player sits inside the banner;
     * only the fullscreen button enables it.
     */
    private OrientationUtils orientationUtils;

    public MediaPageView() {
    }

    @Override
    public View createView(Context context) {
        // videoPlayer 作为 start item
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Looping makes a banner video repeat until onPauseUI pauses it.
        videoPlayer = new SmartPickVideo(context);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setShowDragProgressTextOnSeekBar(true);
        videoPlayer.setLooping(true);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils((Activity) context, videoPlayer);
        //不能横屏
        orientationUtils.setEnable(false);

        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Rotation is enabled only for this fullscreen session; the quit callback below disables
        // it again and returns to portrait.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 横屏
                orientationUtils.setEnable(true);
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });

        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // bindMedia loads the video's cover into this thumbnail, so the page shows a still image
        // before playback starts.
        videoPlayer.setThumbImageView(thumbView);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onQuitFullscreen(final String url, final Object... objects) {
                super.onQuitFullscreen(url, objects);
                // 返回竖屏
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(final String url, final Object... objects) {
                // Resetting leaves the player out of the paused state, so a later onResumeUI goes
                // through the Wi-Fi check and startPlayLogic again.
                videoPlayer.onVideoReset();
            }

        });

        // 设置视频宽高
        videoPlayer.setLayoutParams(containerLayoutParams);

        // imageView 作为 end item
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Together with FIT_CENTER, this keeps the whole image visible and centred, with bars
        // where its aspect ratio differs from the page.
        imageViewLayoutParams.gravity = android.view.Gravity.CENTER;

        imageView = new ImageView(context);
        imageView.setId(R.id.media_item_detial_iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // The image view is added last, so it is drawn above the player; bindMedia makes exactly
        // one of the two visible.
        frameLayout.addView(videoPlayer, containerLayoutParams);
        frameLayout.addView(imageView, imageViewLayoutParams);

        return frameLayout;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final Object data) {
        // data must be a MediaBo, or the cast throws ClassCastException.
        MediaBo media = (MediaBo) data;
        bindMedia(context, position, media);
    }

    @Override
    public void onResumeUI(Context context, int position, Object data) {
        MediaBo media = (MediaBo) data;
        // 视频item播放
        playIfVisible(context, position, media);
    }

    @Override
    public void onPauseUI(Context context, int position, Object data) {
        MediaBo media = (MediaBo) data;
        // 视频item暂停
        pauseVideo(context, position, media);
    }

    /**
     * 视频播放
     * 1. 如果视频正处于暂停，恢复
     * 2. 如果不是WiFi状态，不自动播放
     */
    public void playIfVisible(Context context, int position, MediaBo media) {
        // Image items are skipped. A paused video resumes from where it stopped, while any other
        // state starts from scratch only on Wi-Fi.
        if (media.getMediaType() == MediaType.VIDEO.getValue()) {
            // 5 为暂停状态
            if (videoPlayer.getCurrentState() == 5) {
                videoPlayer.onVideoResume();

            } else if (NetworkUtils.isWifiConnected(context)) {
                // Without Wi-Fi and without a paused state, nothing is started here.
                videoPlayer.startPlayLogic();
            }

        }

    }

    public void pauseVideo(Context context, int position, MediaBo media) {
        if (media.getMediaType() == MediaType.VIDEO.getValue()) {
            videoPlayer.onVideoPause();
        }
    }

    public void bindMedia(Context context, int position, MediaBo media) {
        // Both stay empty when the metadata fails to parse or has no cover URL.
        String coverUrl = "";
        String videoUrl = "";

        // There are three cases: a video at position 0 is set up and started at once, a video
        // elsewhere is only set up and waits for onResumeUI, and an image releases the player. Any
        // other media type changes nothing, so the views keep the previous bind's state.
        if (media.getMediaType() == MediaType.VIDEO.getValue() && position == 0) {

            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            VideoBo video = null;

            // A parse failure is printed and swallowed, leaving video null.
            try {
                video = GsonUtils.getInstance().fromJson(media
                        .getMediaUrlMeta(), VideoBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The video URL is copied only when a cover URL exists, so a video without a cover is
            // set up with an empty URL.
            if (video != null && video.getCoverUrl() != null) {
                coverUrl = video.getCoverUrl();
                videoUrl = video.getUrl();
            }

            if (thumbView != null) {
                GlideHelper.getRetriever(context)
                        .load(coverUrl)
                        .apply(ImageOptions.baseOptions())
                        .into(thumbView);
            }


            // The video is muted so that the banner plays silently.
            videoPlayer.setUp(videoUrl, true, "");
            videoPlayer.setMuted(true);

            playIfVisible(context, position, media);

        } else if (media.getMediaType() == MediaType.VIDEO.getValue()) {

            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);


            VideoBo video = null;

            try {
                video = GsonUtils.getInstance().fromJson(media
                        .getMediaUrlMeta(), VideoBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (video != null && video.getCoverUrl() != null) {
                videoUrl = video.getUrl();
                coverUrl = video.getCoverUrl();
            }

            if (thumbView != null) {
                GlideHelper.getRetriever(context)
                        .load(coverUrl)
                        .apply(ImageOptions.baseOptions())
                        .into(thumbView);
            }


            videoPlayer.setUp(videoUrl, true, "");
            videoPlayer.setMuted(true);

        } else if (media.getMediaType() == MediaType.IMAGE.getValue()) {
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Releasing frees the playback resources when this holder is reused for an image item.
            videoPlayer.release();

            ImageBo image = null;

            try {
                image = GsonUtils.getInstance().fromJson(media
                        .getMediaUrlMeta(), ImageBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Only getL is read as the image URL.
            if (image != null && image.getL() != null) {
                coverUrl = image.getL();
            }

            if (imageView != null) {
                GlideHelper.getRetriever(context)
                        .load(coverUrl)
                        .apply(ImageOptions.baseOptions())
                        .into(imageView);
            }
        }
    }

    /**
     * Returns null until createView has run.
     */
    public SmartPickVideo getVideoPlayer() {

        return videoPlayer;
    }

}
