/*
 * Holds one course's detail data as plain fields with getters and setters and no logic, including
 * a nested CourseStateBo summary in slimCourse. The ITEM_TYPE_ constants are distinct int codes
 * from 1000 to 1004 that tell list rows apart from the detail tab, content, catalog head and
 * catalog rows. Fields stay 0 or null until they are set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: 课程-详情数据
 * <h1>课程-详情数据</h1>
 */
public class CourseBo {
    /**
     * Keep these codes unique; two equal codes would make different kinds of item
     * indistinguishable.
     */
    public static final int ITEM_TYPE_LIST = 1000;
    public static final int ITEM_TYPE_DETAIL_TAB = 1001;
    public static final int ITEM_TYPE_DETAIL_CONTENT = 1002;
    public static final int ITEM_TYPE_DETAIL_CATALOG_LIST_HEAD = 1003;
    public static final int ITEM_TYPE_DETAIL_CATALOG_LIST = 1004;

    /**
     * Static hook for the Robust patch tool; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 课程id
     */
    private String courseId;
    /**
     * 课程标题
     */
    private String title;
    /**
     * 价格
     */
    private int price;
    /**
     * 课程介绍
     */
    private String description;
    /**
     * Both image addresses are stored as given, with no check that they are present or well
     * formed.
     */
    private String bannerUrl;
    private String coverUrl;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 课时
     */
    private int chapterCount;
    /**
     * 介绍
     */
    private String introduction;

    /**
     * 作者信息
     */
    private String author;
    /**
     * 优惠类型
     */
    private int activityType;
    /**
     * 课程状态
     */
    private int progressStatus;
    /**
     * 是否购买
     */
    private int subscribed;
    /**
     * 优惠价格
     */
    private int discountPrice;
    /**
     * CourseStateBo
     */
    private CourseStateBo slimCourse;
    /**
     * Kept as a String, unlike the int sequence in CourseChapterBo, so any numeric ordering needs
     * parsing first.
     */
    private String sequence;
    /**
     * 课程标签
     */
    private int tag;
    /**
     * 排序值
     */
    private int sort;

    /**
     * All accessors read or write the field directly; nothing ties price to discountPrice or
     * checks ranges such as a non-negative chapterCount.
     */
    public int getActivityType() {
        return activityType;
    }

    public String getAuthor() {
        return author;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPrice() {
        return price;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this course.
     */
    public CourseStateBo getSlimCourse() {
        return slimCourse;
    }

    public int getSort() {
        return sort;
    }

    /**
     * An int rather than a boolean; the class gives no meaning to the values beyond storing them.
     */
    public int getSubscribed() {
        return subscribed;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Takes any int, negatives included; this class does not fix a unit for the price.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Keeps the passed reference without copying; null is accepted and later returned by
     * getSlimCourse.
     */
    public void setSlimCourse(CourseStateBo slimCourse) {
        this.slimCourse = slimCourse;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
