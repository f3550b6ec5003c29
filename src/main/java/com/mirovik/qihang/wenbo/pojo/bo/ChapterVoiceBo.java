/*
 * Carries one course chapter's audio: the course and chapter names and cover shown for it, the url
 * it plays from, its length and its file size. Every field has both a getter and a setter, so the
 * object can be filled one field at a time as well as read.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * The audio of a course chapter.
 */
public class ChapterVoiceBo {
    private String courseName;
    private String chapterName;
    private String coverUrl;
    // in seconds
    private long duration;
    private String url;
    // in bytes
    private long size;
    // id of the course
    private int coverId;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * This is in seconds, but CourseAudioBo keeps durations in milliseconds. A value copied there
     * must be multiplied by 1000, so 90 s becomes 90000 ms.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getCoverId() {
        return coverId;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }
}
