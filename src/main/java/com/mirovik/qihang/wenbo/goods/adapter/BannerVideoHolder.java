/*
 * Builds one banner page that shows either a muted, looping video player or a still picture in the
 * same frame, and bindData switches between them by the item's media type. createView must run
 * first, since it creates the player, the cover, the picture and the orientation helper that every
 * other method uses. The pager's onPause and onResume calls pause or restart playback for video
 * items. bindData itself starts playback only for a video at position 0.
 */
package com.mirovik.qihang.wenbo.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.ar.easyar.video.SmartPickVideo;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaType;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class BannerVideoHolder implements BannerHolder<BannerBo> {

    /**
     * Cover image handed to the player as its thumbnail, so it shows inside the player before
     * playback starts.
     */
    private ImageView coverView;
    private SmartPickVideo videoPlayer;
    /**
     * Full-frame picture for non-video items; it is added after the player, so it sits on top and
     * has to be hidden for videos.
     */
    private ImageView picView;

    /**
     * Rotation helper tied to the player; it stays disabled while the player is inline and is
     * enabled only for fullscreen.
     */
    private OrientationUtils orientationUtils;


    @Override
    public View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        videoPlayer = new SmartPickVideo(context);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setShowDragProgressTextOnSeekBar(true);
        videoPlayer.setLooping(true);
        // The context is cast to Activity, so createView needs an Activity context or this line
        // throws ClassCastException.
        orientationUtils = new OrientationUtils((Activity) context, videoPlayer);
        orientationUtils.setEnable(false);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen click first enables rotation and rotates by click, then opens window
        // fullscreen; onQuitFullscreen below undoes the first two steps.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.setEnable(true);
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(coverView);
        // The onQuitFullscreen override turns rotation off again and returns to portrait, so the inline player is
        // never left rotated.
        videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack(){
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if(orientationUtils != null) {
                    orientationUtils.setEnable(false);
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Any playback error resets the player instead of leaving it in its error state.
                videoPlayer.onVideoReset();
            }
        });
        videoPlayer.setLayoutParams(params);

        // The picture gets its own full-size params with centered gravity, and FIT_CENTER keeps
        // the whole picture visible.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;
        picView = new ImageView(context);
        picView.setId(R.id.iv_image);
        picView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        root.addView(videoPlayer, params);
        root.addView(picView, params1);

        return root;
    }

    @Override
    public void onPause(Context context, int position, BannerBo data) {
        //必须暂停播放
        if (data.getMediaType() == MediaType.VIDEO.getValue()) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume(Context context, int position, BannerBo data) {
        if (data.getMediaType() == MediaType.VIDEO.getValue()) {
            // 已暂停则恢复播放，否则仅在 WiFi 下自动播放
            if (videoPlayer.getCurrentState() == 5){
                videoPlayer.onVideoResume();
            } else if (NetworkUtils.isWifiConnected(context)) {
                videoPlayer.startPlayLogic();
            }
        }
    }

    @Override
    public void bindData(Context context, int position, BannerBo data) {
        if (data == null) {
            return;
        }
        // Only the first page plays on bind. It repeats the setup of the next branch and then
        // calls onResume, which resumes or, on WiFi, starts playback. Example: a video item at
        // position 0 on WiFi autoplays muted, while the same item at position 2 waits for an
        // onResume call.
        if (data.getMediaType() == MediaType.VIDEO.getValue() && position == 0) {
            videoPlayer.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            // The video JSON supplies the stream URL; if it parses to null, the player is set up
            // with an empty URL.
            VideoBo videoBo =  GsonUtils.getInstance().fromJson(data.getVideoUrl(), VideoBo.class);
            String url = "";
            if (videoBo != null){
                url = videoBo.getUrl();
            }
            String picUrl = data.getVideoCoverUrl();
            // The cover uses the ImageBo's M URL. With no parsed cover, the thumbnail keeps
            // whatever it last showed.
            ImageBo imageBo = GsonUtils.getInstance().fromJson(picUrl, ImageBo.class);
            if (coverView != null && imageBo != null) {
                GlideHelper.getRetriever(context)
                        .load(imageBo.getM())
                        .apply(ImageOptions.baseOptions())
                        .into(coverView);
            }
            // The second argument asks the player to cache the stream while playing, and the empty
            // string is the title.
            videoPlayer.setUp(url, true, "");
            // Banner videos start muted in both video branches.
            videoPlayer.setMuted(true);
            onResume(context,position,data);
        } else if (data.getMediaType() == MediaType.VIDEO.getValue()) {
            videoPlayer.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            VideoBo videoBo =  GsonUtils.getInstance().fromJson(data.getVideoUrl(), VideoBo.class);
            String url = "";
            if (videoBo != null){
                url = videoBo.getUrl();
            }

            String picUrl = data.getVideoCoverUrl();
            ImageBo imageBo = GsonUtils.getInstance().fromJson(picUrl, ImageBo.class);
            if (coverView != null && imageBo != null) {
                GlideHelper.getRetriever(context)
                        .load(imageBo.getM())
                        .apply(ImageOptions.baseOptions())
                        .into(coverView);
            }
            videoPlayer.setUp(url, true, "");
            videoPlayer.setMuted(true);
        } else if (data.getMediaType() == 0) {
            videoPlayer.setVisibility(View.GONE);
            picView.setVisibility(View.VISIBLE);
            videoPlayer.release();
            ImageBo bo = null;
            try {
                bo = GsonUtils.getInstance().fromJson(data.getPicUrl(), ImageBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = "";
            if (bo != null && bo.getL() != null){
                url = bo.getL();
            }
            if (picView != null) {
                GlideHelper.getRetriever(context)
                        .load(url)
                        .apply(ImageOptions.baseOptions())
                        .into(picView);
            }
        }

    }

    /**
     * Returns the player built by createView; it is null before createView runs.
     */
    public SmartPickVideo getVideoPlayer() {
        return videoPlayer;
    }
}
