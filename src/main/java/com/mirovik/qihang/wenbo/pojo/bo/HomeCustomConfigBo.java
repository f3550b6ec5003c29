/*
 * Holds one custom home-page entry: a media type code, a picture URL, a video URL with its cover,
 * an optional animation URL and position, a title, and a redirect given as a type code plus a URL
 * or an item id. No method here chooses between these fields, and each getter returns exactly what
 * was stored.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class HomeCustomConfigBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as free text rather than a number or enum, so whoever reads it must apply any
     * position rules.
     */
    private String animationPosition;
    private String animationUrl;
    /**
     * Unset int codes read as 0, so a zero mediaType or redirectType cannot be told apart from one
     * never sent.
     */
    private int mediaType;
    private String picUrl;
    /**
     * Kept as a String, unlike ItemBo's int itemId, so matching the two needs an explicit
     * conversion.
     */
    private String redirectItemId;
    private int redirectType;
    private String redirectUrl;
    private String title;
    private String videoCoverUrl;
    private String videoUrl;

    public HomeCustomConfigBo() {
    }

    public String getAnimationPosition() {
        return this.animationPosition;
    }

    public String getAnimationUrl() {
        return this.animationUrl;
    }

    public int getMediaType() {
        return this.mediaType;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getRedirectItemId() {
        return this.redirectItemId;
    }

    public int getRedirectType() {
        return this.redirectType;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setAnimationPosition(String animationPosition) {
        this.animationPosition = animationPosition;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRedirectItemId(String redirectItemId) {
        this.redirectItemId = redirectItemId;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
