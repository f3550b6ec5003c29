/*
 * Describes one banner entry: display text, timing strings, a redirect target, animation and video
 * media, an item list and a media list, and extra values such as extendData and picUrl. Every
 * member is a plain field with a getter and a setter, and none derives or checks a value. Some
 * fields (mediaList, preStartTime, extendData and picUrl) are declared beside their accessors
 * rather than with the others, and this has no effect on behaviour.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * [Describe]
 * APP的Banner实体定义
 */

public class BannerBo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String modifierId;
    private String title;
    private String subtitle;
    private String remark;
    private String redirectItemId;
    private String redirectItemTitle;
    /**
     * ItemTitle is capitalised, unlike the other fields, but its accessors are still getItemTitle
     * and setItemTitle; it is independent of redirectItemTitle.
     */
    private String ItemTitle;
    private String redirectUrl;
    private String creatorId;
    /**
     * startTime, endTime, preStartTime and nowTime are all Strings, so any time comparison needs
     * parsing first; as text, "9:00" orders after "10:00".
     */
    private String startTime;
    private String endTime;
    /**
     * carouselType, status, quantity, redirectType and mediaType are ints, so each reads 0 when it
     * was never set.
     */
    private int carouselType;
    private int status;
    private int quantity;
    private int redirectType;
    private String animationUrl;
    private String animationPosition;
    private String createTime;
    private String modifyTime;
    private String tagName;
    private int mediaType;
    private String videoUrl;
    private String videoCoverUrl;
    /**
     * itemList accepts any List, whereas mediaList is typed as ArrayList, so setMediaList accepts
     * only an ArrayList.
     */
    private List<CustomGoodsExtras> itemList;
    private String nowTime;

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        // No this. prefix is needed because the parameter itemTitle differs in case from the field
        // ItemTitle, so the field is not shadowed.
        ItemTitle = itemTitle;
    }

    private ArrayList<MediaBo> mediaList;

    public String getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    /**
     * Declared after its accessors; Java resolves fields anywhere in the class body, so the
     * position changes nothing.
     */
    private String preStartTime;

    public ArrayList<MediaBo> getMediaList() {
        return mediaList;
    }

    /**
     * Keeps the caller's list reference without copying its items, so later changes to that list
     * show through this banner; setItemList behaves the same way.
     */
    public void setMediaList(ArrayList<MediaBo> mediaList) {
        this.mediaList = mediaList;
    }

    public List<CustomGoodsExtras> getItemList() {
        return itemList;
    }

    public void setItemList(List<CustomGoodsExtras> itemList) {
        this.itemList = itemList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRedirectItemId() {
        return redirectItemId;
    }

    public void setRedirectItemId(String redirectItemId) {
        this.redirectItemId = redirectItemId;
    }

    public String getRedirectItemTitle() {
        return redirectItemTitle;
    }

    public void setRedirectItemTitle(String redirectItemTitle) {
        this.redirectItemTitle = redirectItemTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(int carouselType) {
        this.carouselType = carouselType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getAnimationPosition() {
        return animationPosition;
    }

    public void setAnimationPosition(String animationPosition) {
        this.animationPosition = animationPosition;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    /**
     * extendData is kept as one String, and nothing here parses or validates its content.
     */
    private String extendData;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * picUrl is a separate field from videoCoverUrl and animationUrl; none of them falls back to
     * another.
     */
    private String picUrl;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }
}
