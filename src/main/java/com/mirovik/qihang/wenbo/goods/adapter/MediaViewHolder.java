/*
 * Shows one media thumbnail page: a center-cropped cover filling the frame, with a 39dp play icon
 * centered on top. bindData picks the cover source by the item's media type. Type 1 reads the
 * cover URL from video metadata and shows the icon, and type 4 reads the L image URL and hides the
 * icon. The holder only shows images, so its pause and resume callbacks are empty.
 */
package com.mirovik.qihang.wenbo.goods.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions;

public class MediaViewHolder implements BannerHolder<MediaBo> {
    private ImageView coverImage;
    private ImageView playIcon;

    public MediaViewHolder() {
    }

    @Override
    public View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        coverImage = new ImageView(context);
        coverImage.setId(R.id.iv_image);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setLayoutParams(params);

        // The icon is a 39dp square converted to pixels and centered by gravity.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ConvertUtils.dp2px(39), ConvertUtils.dp2px(39));
        params2.gravity = Gravity.CENTER;
        playIcon = new ImageView(context);
        playIcon.setImageResource(R.drawable.icon_details_btn_play);
        playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playIcon.setLayoutParams(params2);

        // The cover is added first, so the play icon draws over it.
        root.addView(coverImage, params);
        root.addView(playIcon, params2);

        return root;
    }

    @Override
    public void onPause(Context context, int position, MediaBo data) {

    }

    @Override
    public void onResume(Context context, int position, MediaBo data) {

    }

    @Override
    public void bindData(Context context, int position, MediaBo data) {
        String coverUrl = "";
        // Metadata JSON that fails to parse is caught in either branch, and the cover URL then
        // stays empty.
        if (data.getMediaType() == 1){
            playIcon.setVisibility(View.VISIBLE);
            VideoBo videoBo = null;
            try {
                videoBo =  GsonUtils.getInstance().fromJson(data.getMediaUrlMeta(), VideoBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (videoBo != null && videoBo.getCoverUrl() != null){
                coverUrl = videoBo.getCoverUrl();
            }
        } else if (data.getMediaType() == 4) {
            playIcon.setVisibility(View.GONE);
            ImageBo imageBo = null;
            try {
                imageBo =  GsonUtils.getInstance().fromJson(data.getMediaUrlMeta(), ImageBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageBo != null && imageBo.getL() != null){
                coverUrl = imageBo.getL();
            }
        }

        // For media types other than 1 and 4, the URL stays empty and the play icon keeps its
        // current visibility.
        if (coverImage != null){
            GlideHelper.getRetriever(context)
                    .load(coverUrl)
                    .apply(ImageOptions.baseOptions())
                    .into(coverImage);
        }
    }
}
