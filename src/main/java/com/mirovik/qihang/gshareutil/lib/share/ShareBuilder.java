// Stand-in for the maker's share helper (a share service, not rebuilt): every share ends cancelled.
package com.mirovik.qihang.gshareutil.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信、朋友圈、QQ、QQ 空间、微博：设置图片、网页或视频内容和平台后调 share。
 * 这一版没有接入任何分享平台，share 总以 onCancel 结束。
 */
public class ShareBuilder {

    private final Activity activity;
    /**
     * Passed to the listener as stored, so it is null when neither setPlatform nor setMedia was
     * called.
     */
    private SHARE_MEDIA platform;
    private String imageUrl;
    private Bitmap bitmap;
    private boolean compressBitmap;
    private String url;
    private String title;
    private String content;
    private String thumbUrl;
    private String videoUrl;

    public ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Defaults compress to false.
     */
    public ShareBuilder setBitmap(Bitmap bitmap) {
        return setBitmap(bitmap, false);
    }

    /**
     * @param compress 分享前是否压缩图片
     */
    public ShareBuilder setBitmap(Bitmap bitmap, boolean compress) {
        this.bitmap = bitmap;
        this.compressBitmap = compress;
        return this;
    }

    /**
     * setWeb and setVideo write the same title, content and thumbUrl fields, so the later call
     * wins. The argument order differs: content comes before thumbUrl here and after it in
     * setVideo.
     */
    public ShareBuilder setWeb(String url, String title, String content, String thumbUrl) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        return this;
    }

    public ShareBuilder setVideo(String videoUrl, String title, String thumbUrl, String content) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.content = content;
        return this;
    }

    public ShareBuilder setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Another name for setPlatform.
     */
    public ShareBuilder setMedia(SHARE_MEDIA platform) {
        return setPlatform(platform);
    }

    /**
     * Returns at once without a listener. Otherwise it calls onStart and then onCancel with the
     * stored platform, on the calling thread. The content fields are not read here, and this class
     * calls neither onResult nor onError.
     */
    public void share(ShareListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onCancel(platform);
    }

    /**
     * onStart and onCancel have empty defaults, so an implementer needs to provide only onResult
     * and onError.
     */
    public interface ShareListener {

        default void onStart(SHARE_MEDIA media) {
        }

        void onResult(SHARE_MEDIA media);

        void onError(SHARE_MEDIA media, Throwable throwable);

        default void onCancel(SHARE_MEDIA media) {
        }
    }
}
