/*
 * Holds a compact course summary as plain fields with getters and setters. It mirrors several
 * CourseBo fields and adds chapterCurrentCount. CourseBo carries one of these in its slimCourse
 * field.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: 课程状态数据
 * <h1>课程状态数据</h1>
 */
public class CourseStateBo {

    /**
     * Static hook for the Robust patch tool; no method here reads it.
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
     * 优惠类型
     */
    private int activityType;
    /**
     * 课程状态
     */
    private int progressStatus;
    /**
     * 课时
     */
    private int chapterCount;
    /**
     * 课程标签
     */
    private int tag;
    /**
     * 更新到第几章
     */
    private int chapterCurrentCount;

    public int getActivityType() {
        return activityType;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * Nothing keeps this at or below chapterCount, so a display such as 3 of 10 chapters relies on
     * the data being consistent.
     */
    public int getChapterCurrentCount() {
        return chapterCurrentCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getPrice() {
        return price;
    }

    public int getProgressStatus() {
        return progressStatus;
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

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterCurrentCount(int chapterCurrentCount) {
        this.chapterCurrentCount = chapterCurrentCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Stored as given with no range check; it is independent of the price held in the enclosing
     * CourseBo.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    /**
     * tag is an int code whose meaning this class does not define.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
