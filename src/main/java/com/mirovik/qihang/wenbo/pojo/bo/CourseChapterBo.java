/*
 * Holds one chapter of a course as plain fields with getters and setters. These cover the
 * chapter's own text and media addresses, plus a set of ref-prefixed fields and a nested
 * chapterRef that describe another item the chapter points to. Because chapterRef has this same
 * type, chapters can form a chain of references; the accessors only read or write one level and
 * never follow it. Nothing validates the fields, so unset ints are 0 and unset references are
 * null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: 课程章节数据
 * <h1>课程章节数据</h1>
 */
public class CourseChapterBo {

    /**
     * Static hook for the Robust patch tool; no method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two identifiers coexist, courseChapterId and id; the class keeps them independently and
     * never syncs one to the other.
     */
    private String courseChapterId;
    private String courseId;
    /**
     * 课程：子课程id
     */
    private String refId;
    /**
     * 标题
     */
    private String title;
    /**
     * 章节描述
     */
    private String description;
    /**
     * 内容
     */
    private String content;
    /**
     * 封面：图片
     */
    private String coverUrl;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 章节音频
     */
    private String voiceUrl;
    /**
     * 视频
     */
    private String videoUrl;
    /**
     * 视频：封面
     */
    private String videoCoverUrl;
    /**
     * 章节时长
     */
    private long duration;
    /**
     * 媒体类型
     */
    private int mediaType;
    /**
     * 文章引用内容
     */
    private String refContent;
    /**
     * 文章引用价格
     */
    private int refPrice;
    /**
     * 文章引用类型
     */
    private int refType;
    /**
     * 课程子课程：副标题
     */
    private String refSubtitle;
    /**
     * 课程子课程：标题
     */
    private String refTitle;
    /**
     * 课程子课程：封面 图片
     */
    private String refCoverUrl;

    /**
     * A link to another chapter of the same type, so chains of any depth can be built, or a loop
     * if a chapter is set as its own reference. Code that walks the chain must stop at null.
     */
    private CourseChapterBo chapterRef;
    /**
     * 引用课程：类型
     */
    private int refChapterMediaType;
    /**
     * 唯一id
     */
    private String id;
    /**
     * 序号
     */
    private int sequence;

    /**
     * Returns the nested object itself, not a copy, so edits made through it change this chapter's
     * data.
     */
    public CourseChapterBo getChapterRef() {
        return chapterRef;
    }

    public String getContent() {
        return content;
    }

    public String getCourseChapterId() {
        return courseChapterId;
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

    /**
     * A long, so durations beyond the int range fit; this class does not fix the unit.
     */
    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    /**
     * mediaType describes this chapter, while refChapterMediaType describes the referenced item;
     * the class never derives one from the other.
     */
    public int getMediaType() {
        return mediaType;
    }

    public String getPublishTime() {
        return publishTime;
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

    public String getRefId() {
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

    /**
     * An int here, unlike the String sequence of CourseBo, so it can be compared numerically as
     * is.
     */
    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * Stores the passed reference as is; passing this chapter itself creates a self-reference.
     */
    public void setChapterRef(CourseChapterBo chapterRef) {
        this.chapterRef = chapterRef;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseChapterId(String courseChapterId) {
        this.courseChapterId = courseChapterId;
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

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Any int is stored; no range or unit is checked.
     */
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

    public void setSequence(int sequence) {
        this.sequence = sequence;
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

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
