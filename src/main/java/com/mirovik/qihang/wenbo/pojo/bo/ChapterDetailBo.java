/*
 * Holds one course chapter's detail: its id, title, text and media URLs, the owning course, the
 * ids of the chapters before and after it, a subscription flag, and a reference to linked content.
 * It also defines six row-type constants for a chapter detail screen. All six are derived, when
 * the class loads, from the hash code of the class object.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ChapterDetailBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChapterRefBo chapterRef;
    private String content;
    /**
     * Field named courese; Gson maps it by that exact name unless it is annotated, so the JSON key
     * must match that spelling.
     */
    private CourseBo courese;
    private int courseId;
    private int courseSubscribed; //0代表未订阅，1代表已订阅
    private String coverUrl;
    private String description;
    private int id;
    private int mediaType;
    private int nextId;//0代表没有下一集
    private int prevId;//0代表没有上一集
    private String publishTime;
    private int sequence;
    private String title;
    private String videoUrl;
    private String voiceUrl;

    public ChapterRefBo getChapterRef() {
        return chapterRef;
    }

    public String getContent() {
        return content;
    }

    public CourseBo getCourese() {
        return courese;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseSubscribed() {
        return courseSubscribed;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned exactly as set; no value is checked here, and nothing here ties it to whether
     * videoUrl or voiceUrl is filled.
     */
    public int getMediaType() {
        return mediaType;
    }

    public int getNextId() {
        return nextId;
    }

    public int getPrevId() {
        return prevId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setChapterRef(ChapterRefBo chapterRef) {
        this.chapterRef = chapterRef;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourese(CourseBo courese) {
        this.courese = courese;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubscribed(int courseSubscribed) {
        this.courseSubscribed = courseSubscribed;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setPrevId(int prevId) {
        this.prevId = prevId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Each constant adds 1 to 6 to the hash code of the ChapterDetailBo class object, so the six
     * always differ from one another. For example, a hash of 5000 gives 5001 through 5006, and int
     * overflow only wraps the values without making them equal. That hash is an identity hash that
     * can change between runs, so these values must not be stored or sent anywhere.
     */
    public static final int ITEM_TYPE_HEADER = ChapterDetailBo.class.hashCode() + 1;
    public static final int VIDEO = ChapterDetailBo.class.hashCode() + 2;
    public static final int VOICE = ChapterDetailBo.class.hashCode() + 3;
    public static final int COMMENT_ENTER_ALL = ChapterDetailBo.class.hashCode() + 4;
    public static final int SCROLL_NEXT = ChapterDetailBo.class.hashCode() + 5;
    public static final int ITEM_TYPE_RECOMMEND = ChapterDetailBo.class.hashCode() + 6;
}
