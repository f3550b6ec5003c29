/*
 * Holds one display card that pairs a cultural or art item with its master or artist. It carries
 * ids and links for navigation, cover, GIF and tag placement, descriptive text, and favorite and
 * recommendation state. It has no logic: each getter returns the field as stored and each setter
 * overwrites it unchecked. Int fields therefore read 0 and other fields null until set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class MasterBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three ITEM_TYPE values are 1000, 1001 and 1002, all distinct. Being static and final,
     * they belong to the class rather than to any instance and never change.
     */
    public static final int ITEM_TYPE_LIST = 1000;
    /**
     * Tab页下余下展出大师
     */
    public static final int ITEM_TYPE_MASTER_MAP_POP = 1001;

    /**
     * 筛选
     */
    public static final int ITEM_TYPE_FILTER_LIST = 1002;
    /**
     * 所关联的文化链path
     */
    private String chainId;
    /**
     * 所关联展览的id
     */
    private String brandId;
    /**
     * 跳转的地址
     */
    private String redirectUrl;
    /**
     * 消息类型
     */
    private int messageType;

    /**
     * Stored as given, with no format check.
     */
    private String coverUrl;     //封面图

    /**
     * The artist comes as id, display title and avatar address, all strings stored unchecked.
     */
    private String artistId;
    private String artistTitle;  //传承人/艺术家
    private String artistAvatarUrl;  //传承人/艺术家的头像

    /**
     * The item id is a String here, unlike the int id in ListRelicBo.
     */
    private String id; //非遗ID
    private String title; //标题

    private String subtitle; //副标题
    /**
     * The category is one String here, whereas ListRelicBo keeps an int code plus a separate name.
     */
    private String dynasty;  //非遗门类
    private String material; //材质
    /**
     * Kept as text, so no numeric parsing or rounding happens in this class.
     */
    private String price;    //得分/估价
    /**
     * One field serves two meanings, and nothing in the class records which one applies.
     */
    private String mountStyle;//官方售价/装裱方式
    private String size;   //尺寸

    private String categoryName;//体裁

    private String content; //非遗介绍/艺术家简介
    /**
     * No values are defined for it here; nothing limits its range, and it reads 0 until set.
     */
    private int frontColorType;

    /**
     * The redirect type is a String, while messageType and recommendType are ints.
     */
    private String redirectType; //跳转类型
    /**
     * GIF and tag positions are strings that this class does not interpret.
     */
    private String gifPosition; //gif播放位置
    private String tag; //标签
    private String tagPosition; //标签位置

    //艺术家标签，用逗号隔开
    private String tags;
    // primaryColor
    private String frontBgColor;
    //gif地址
    private String gifUrl;
    /**
     * 是否收藏，1表示已收藏，0表示未收藏
     */
    private int isFavorite;
    /**
     * 发布时间
     */
    private String publishTime;

    /**
     * 推荐类型
     */
    private int recommendType;

    /**
     * 艺术品类
     */
    private int category;


    public String getArtistAvatarUrl() {
        return artistAvatarUrl;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistTitle() {
        return artistTitle;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChainId() {
        return chainId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getFrontBgColor() {
        return frontBgColor;
    }

    public int getFrontColorType() {
        return frontColorType;
    }

    public String getGifPosition() {
        return gifPosition;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it against 1. An object whose
     * value was never set reads 0, the not-favorited value.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public String getMaterial() {
        return material;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMountStyle() {
        return mountStyle;
    }

    public String getPrice() {
        return price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTagPosition() {
        return tagPosition;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setArtistAvatarUrl(String artistAvatarUrl) {
        this.artistAvatarUrl = artistAvatarUrl;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtistTitle(String artistTitle) {
        this.artistTitle = artistTitle;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setFrontBgColor(String frontBgColor) {
        this.frontBgColor = frontBgColor;
    }

    public void setFrontColorType(int frontColorType) {
        this.frontColorType = frontColorType;
    }

    public void setGifPosition(String gifPosition) {
        this.gifPosition = gifPosition;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any int; nothing restricts it to 0 and 1.
     */
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMountStyle(String mountStyle) {
        this.mountStyle = mountStyle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    /**
     * The address and redirectType have separate setters, so set both when changing where the card
     * leads.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagPosition(String tagPosition) {
        this.tagPosition = tagPosition;
    }

    /**
     * Stores the whole comma-separated text; no splitting or trimming happens here.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
