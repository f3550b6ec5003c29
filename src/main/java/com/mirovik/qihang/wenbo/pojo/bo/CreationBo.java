/*
 * Holds one creation for display as plain fields with getters and setters: its text, images, tags,
 * author data and a nested CreationStaBo. It implements MultiItemEntity, so a multi-type list
 * adapter asks getItemType for the row layout. getItemType returns the type field, which stays
 * NORMAL unless setType changes it. Gson reads favorite from the JSON key favorite or isFavorited
 * and writes it as favorite.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * description: 作品数据
 * <h1>作品数据</h1>
 */
public class CreationBo implements MultiItemEntity {
    /**
     * The default item type, given to every new instance through the type field's initializer.
     */
    public static final int NORMAL = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 作品id
     */
    private String creationId;
    /**
     * 分类：名称
     */
    private String categoryName;
    /**
     * 作品标题
     */
    private String title;
    /**
     * 封面图片
     */
    private String coverUrlsMeta;
    /**
     * 图片列表
     */
    private List<String> picUrlsMeta;
    /**
     * 内容
     */
    private String content;
    /**
     * 标签
     */
    private String tags;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 是否存在视频内容
     */
    private int withVideo;
    /**
     * 版权：名称
     */
    private String copyrightName;
    /**
     * 作者用户id
     */
    private String userId;
    /**
     * 状态：是否收藏
     */
    @SerializedName(value = "favorite", alternate = "isFavorited")
    private int favorite;

    /**
     * Author data as a nested object, kept alongside the plain userId; the two are not checked
     * against each other.
     */
    private UserInfoBo userInfo;

    /**
     * Holds an instance of the inner class below, which by the language rules needs an enclosing
     * CreationBo.
     */
    private CreationStaBo creationSta;

    /**
     * Starts at NORMAL, so getItemType returns 1000 for any object whose type was never set.
     */
    private int type = NORMAL;

    private String mark;

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getCoverUrlsMeta() {
        return coverUrlsMeta;
    }

    public String getCreationId() {
        return creationId;
    }

    public CreationStaBo getCreationSta() {
        return creationSta;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * Returns the same value as getType; calling setType before the adapter binds this row changes
     * the layout chosen for it.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getMark() {
        return mark;
    }

    /**
     * Returns the stored list itself, which may be null; callers that modify it change this
     * object's data.
     */
    public List<String> getPicUrlsMeta() {
        return picUrlsMeta;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public int getWithVideo() {
        return withVideo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    /**
     * coverUrlsMeta is a single String while picUrlsMeta is a List, so cover and gallery images
     * are held in different shapes.
     */
    public void setCoverUrlsMeta(String coverUrlsMeta) {
        this.coverUrlsMeta = coverUrlsMeta;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public void setCreationSta(CreationStaBo creationSta) {
        this.creationSta = creationSta;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPicUrlsMeta(List<String> picUrlsMeta) {
        this.picUrlsMeta = picUrlsMeta;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWithVideo(int withVideo) {
        this.withVideo = withVideo;
    }

    /**
     * description: 状态：数据
     * <h1>状态：数据</h1>
     */
    public class CreationStaBo extends RelicStaBo {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 作品id
         */
        private String creationId;

        /**
         * Adds a creationId of its own to the members inherited from RelicStaBo; it is set
         * separately from the outer object's creationId.
         */
        public String getCreationId() {
            return creationId;
        }

        public void setCreationId(String creationId) {
            this.creationId = creationId;
        }
    }
}
