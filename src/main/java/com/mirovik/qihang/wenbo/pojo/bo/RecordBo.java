/*
 * Holds one crowdfunding progress entry: creator, time, media type, remark, and picture and video
 * references, with getters and setters only. The crowdfunding id field carries a Gson
 * SerializedName annotation, so its JSON key differs from the Java field name.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 众筹进度 bo.
 *
 */
public class RecordBo {
    /**
     * Public and static, so it is shared by all instances. No method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //进度创建时间
    private String createTime;
    //进度创建者Id
    private String creatorId;
    //进度创建者名称
    private String creatorName;
    //众筹Id
    @SerializedName("crowdfundingId")
    private String crowdFundingId;
    //众筹进度ID
    private String id;
    /**
     * Stored as a String with no parsing. getLiteUser returns it exactly as set.
     */
    private String liteUser;
    //媒体类型
    private int mediaType;
    //进度图片
    private String picUrls;
    //备注
    private String remark;
    //进展视频
    private String videoUrlMeta;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    /**
     * Gson reads and writes this field under the key crowdfundingId, with a lowercase f. Renaming
     * the Java field does not affect JSON, but changing the annotation changes the key. Without
     * the annotation, Gson would look for crowdFundingId and leave this field null.
     */
    public String getCrowdFundingId() {
        return crowdFundingId;
    }

    public String getId() {
        return id;
    }

    public String getLiteUser() {
        return liteUser;
    }

    /**
     * mediaType is a bare int with no mapping here, so an unset value reads as 0.
     */
    public int getMediaType() {
        return mediaType;
    }

    /**
     * picUrls and videoUrlMeta are each a single String, with no splitting or parsing in this
     * class.
     */
    public String getPicUrls() {
        return picUrls;
    }

    public String getRemark() {
        return remark;
    }

    public String getVideoUrlMeta() {
        return videoUrlMeta;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCrowdFundingId(String crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiteUser(String liteUser) {
        this.liteUser = liteUser;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVideoUrlMeta(String videoUrlMeta) {
        this.videoUrlMeta = videoUrlMeta;
    }

}
