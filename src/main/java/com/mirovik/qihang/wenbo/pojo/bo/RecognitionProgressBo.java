/*
 * Holds one progress entry of a recognition as plain strings: an id, a time, a remark, and picture
 * and video references. It has getters and setters only.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 鉴定进展.
 *
 */
public class RecognitionProgressBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    //    Id
    private String id;
    //    鉴定进展图片
    private String picUrls;
    //    进展时间
    private String progressTime;
    //    备注
    private String remark;
    //    视频
    private String videoUrls;

    /**
     * The id is a String here, while RecognitionBo uses int ids, so the two cannot be compared
     * without a conversion.
     */
    public String getId() {
        return id;
    }

    /**
     * picUrls is a single String, not a list. Any splitting into separate pictures happens outside
     * this class.
     */
    public String getPicUrls() {
        return picUrls;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Like picUrls, videoUrls is one String and is returned as stored, or null if never set.
     */
    public String getVideoUrls() {
        return videoUrls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }
}
