/*
 * Describes the item a course chapter links to: the reference id and type, activity and media
 * type, title, subtitle, content, cover, two prices, the chapter id and a duration. Every field is
 * a plain value with a getter and a setter. Nothing here derives, converts or checks any of them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ChapterRefBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int courseChapterId;
    private int duration;
    private int id;
    private int refActivityType; // 引用内容的活动类型（文博普通 或者 拍卖活动 拍卖文博双共享活动）
    private int refChapterMediaType; // 内容，媒体类型（音频，视频）
    private String refContent;
    private String refCoverUrl; //CoverUrl
    private int refDiscountPrice; //优惠价
    /**
     * Held as an int, whereas ChapterContentBo keeps its refId as a String, so comparing the two
     * needs a conversion.
     */
    private int refId;
    private int refPrice; //原价
    private String refSubtitle;
    private String refTitle;
    private int refType; //内容类型（商品，活动......）

    public int getCourseChapterId() {
        return courseChapterId;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getRefActivityType() {
        return refActivityType;
    }

    public int getRefChapterMediaType() {
        return refChapterMediaType;
    }

    public String getRefContent() {
        return refContent;
    }

    public String getRefCoverUrl() {
        return refCoverUrl;
    }

    /**
     * Returned as stored; no rule here ties it to refPrice, so a caller showing a discount must
     * compare the two itself and handle a value of 0.
     */
    public int getRefDiscountPrice() {
        return refDiscountPrice;
    }

    public int getRefId() {
        return refId;
    }

    public int getRefPrice() {
        return refPrice;
    }

    public String getRefSubtitle() {
        return refSubtitle;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public int getRefType() {
        return refType;
    }

    public void setCourseChapterId(int courseChapterId) {
        this.courseChapterId = courseChapterId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRefActivityType(int refActivityType) {
        this.refActivityType = refActivityType;
    }

    public void setRefChapterMediaType(int refChapterMediaType) {
        this.refChapterMediaType = refChapterMediaType;
    }

    public void setRefContent(String refContent) {
        this.refContent = refContent;
    }

    public void setRefCoverUrl(String refCoverUrl) {
        this.refCoverUrl = refCoverUrl;
    }

    public void setRefDiscountPrice(int refDiscountPrice) {
        this.refDiscountPrice = refDiscountPrice;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setRefPrice(int refPrice) {
        this.refPrice = refPrice;
    }

    public void setRefSubtitle(String refSubtitle) {
        this.refSubtitle = refSubtitle;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }
}
