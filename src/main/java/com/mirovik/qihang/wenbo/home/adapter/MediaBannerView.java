/*
 * Shows one banner page that holds either a muted, looping video or a static image, stacked in one
 * FrameLayout. createView must run first, because it builds the video player, its cover thumbnail
 * and the image view that the other methods use. bindMedia parses the item's JSON metadata into a
 * VideoBo or ImageBo, picks which view is visible and loads the cover or image through Glide. Only
 * a video on page 0 is started, and it starts fresh only on Wi-Fi; every other item resets the
 * player. Screen rotation is switched on only while the player is fullscreen.
 */
package com.mirovik.qihang.wenbo.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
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
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class MediaBannerView implements BannerHolder {
    /**
     * Cover image that the player shows before playback; bindMedia loads covers into it.
     */
    private ImageView thumbImageView;
    private SmartPickVideo videoPlayer;
    private ImageView imageView;
    /**
     * Kept disabled except while the player is fullscreen.
     */
    private OrientationUtils orientationUtils;

    /**
     * The data is cast to MediaBo, so any other type throws ClassCastException.
     */
    @Override
    public void bind(Context context, int position, Object data) {
        bindMedia(context, position, (MediaBo) data);
    }

    @Override
    public void pause(Context context, int position, Object data) {
        pausePlayback(context, position, (MediaBo) data);
    }

    @Override
    public void resume(Context context, int position, Object data) {
        resumePlayback(context, position, (MediaBo) data);
    }

    /**
     * A paused video continues from where it stopped. Otherwise playback starts from the beginning
     * only on Wi-Fi, so on other networks the video stays unstarted. Non-video items are ignored.
     */
    public void resumePlayback(Context context, int position, MediaBo mediaBo) {
        if (mediaBo.getMediaType() == MediaType.VIDEO.getValue()) {
            if (videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                videoPlayer.onVideoResume();
            } else {
                if (NetworkUtils.isWifiConnected(context)) {
                    videoPlayer.startPlayLogic();
                }
            }
        }
    }

    /**
     * The context is cast to Activity for OrientationUtils, so it must be an Activity. The player
     * and the image view both fill the frame, and bindMedia later makes only one of them visible.
     */
    @Override
    public View createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );


        videoPlayer = new SmartPickVideo(context);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setShowDragProgressTextOnSeekBar(true);
        // Looping keeps the banner video repeating instead of stopping on its last frame.
        videoPlayer.setLooping(true);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils((Activity) context, videoPlayer);
        // Disabled at first, so turning the device does nothing while the video is shown inline.
        orientationUtils.setEnable(false);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.setEnable(true);
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Registers the thumbnail with the player; bindMedia later fills it with the cover.
        videoPlayer.setThumbImageView(thumbImageView);
        // On leaving fullscreen, rotation is switched off again and the orientation restored, so
        // it is active only while fullscreen.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(String s, Object... objects) {
                // A playback error puts the player back into its reset state.
                videoPlayer.onVideoReset();
            }
        });

        videoPlayer.setLayoutParams(frameLayoutLp);

        FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageViewLp.gravity = Gravity.CENTER;
        imageView = new ImageView(context);
        // A fixed id lets other code find the image view with findViewById.
        imageView.setId(R.id.media_banner_view_image_view);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image view is added after the player, so it is drawn on top of it.
        layout.addView(videoPlayer, frameLayoutLp);
        layout.addView(imageView, imageViewLp);

        return layout;
    }

    /**
     * Only video items have anything to pause.
     */
    public void pausePlayback(Context context, int position, MediaBo mediaBo) {
        if (mediaBo.getMediaType() == MediaType.VIDEO.getValue()) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * The null check covers calls made before createView has built the player.
     */
    public void resetPlayer() {
        if (videoPlayer != null) {
            videoPlayer.onVideoReset();
        }
    }

    public void bindMedia(Context context, int position, MediaBo mediaBo) {
        if (mediaBo.getMediaType() == MediaType.VIDEO.getValue() && position == 0) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            VideoBo videoBo = null;

            try {
                videoBo = GsonUtils.getInstance().fromJson(mediaBo.getMediaUrlMeta(), VideoBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mediaCoverUrl = "";
            String url = "";
            // The video URL is taken only when the metadata also has a cover URL; otherwise the
            // player is set up with an empty URL.
            if (videoBo != null) {
                if (videoBo.getCoverUrl() != null) {
                    url = videoBo.getUrl();
                    mediaCoverUrl = mediaBo.getCoverUrl();
                }
            }

            // The item's own cover JSON is preferred; when it yields no ImageBo, the cover from
            // the video metadata is used instead.
            ImageBo imageBo = MediaDbo.getInstance().json2Image(mediaCoverUrl);
            String coverUrl = null;
            if (imageBo != null) {
                coverUrl = imageBo.getO();
            } else if (videoBo != null) {
                coverUrl = videoBo.getCoverUrl();
            }
            if (thumbImageView != null) {
                ImageOptions options = ImageOptions.baseOptions();
                GlideHelper.getRetriever(context)
                        .load(coverUrl)
                        .apply(options)
                        .into(thumbImageView);
            }
            // Sets up the player with caching enabled and no title. The video is muted so it can
            // play on its own in the banner.
            videoPlayer.setUp(url, true, "");
            videoPlayer.setMuted(true);
            // Only this first-page video is started at bind time.
            resumePlayback(context, position, mediaBo);
        } else if (mediaBo.getMediaType() == MediaType.VIDEO.getValue()) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            VideoBo videoBo = null;
            try {
                videoBo = GsonUtils.getInstance().fromJson(mediaBo.getMediaUrlMeta(), VideoBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = "";
            String coverUrl = "";
            if (videoBo != null) {
                if (videoBo.getCoverUrl() != null) {
                    url = videoBo.getUrl();
                    coverUrl = videoBo.getCoverUrl();
                }
            }

            if (thumbImageView != null) {
                ImageOptions options = ImageOptions.baseOptions();
                GlideHelper.getRetriever(context)
                        .load(coverUrl)
                        .apply(options)
                        .into(thumbImageView);
            }
            videoPlayer.setUp(url, true, "");
            videoPlayer.setMuted(true);
        } else if (mediaBo.getMediaType() == 0) {
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Releases the player because this page shows only the image.
            videoPlayer.release();
            ImageBo imageBo = null;
            try {
                imageBo = GsonUtils.getInstance().fromJson(mediaBo.getMediaUrlMeta(), ImageBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String imageUrl = "";
            if (imageBo != null) {
                // Only the getL URL is used. If the metadata is missing or has no getL URL, Glide
                // is given an empty string.
                if (imageBo.getL() != null) {
                    imageUrl = imageBo.getL();
                }
            }

            if (imageView != null) {
                ImageOptions options = ImageOptions.baseOptions();
                GlideHelper.getRetriever(context)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageView);
            }
        }
        // Every item except a first-page video resets the player, so a reused page doesn't keep
        // the previous item's playback.
        if (!(mediaBo.getMediaType() == MediaType.VIDEO.getValue() && position == 0)) {
            resetPlayer();
        }
    }

    /**
     * Returns null until createView has run.
     */
    public SmartPickVideo getVideoPlayer() {
        return videoPlayer;
    }
}
