/*
 * Holds one news item about an artist: ids, title, summary, body content, cover, publish and edit
 * timestamps, ordering and status. It also carries the creator both as an id and as a nested
 * UserInfoBo. It only stores and returns values; nothing here validates, parses or links them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ContemporaryArtistNewsBo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String artistId;

    private String content;

    private String coverUrl;

    /**
     * Timestamps here are raw strings with no parsing or format check, so comparing or sorting
     * them depends on the format the source sends.
     */
    private String createTime;

    private String creatorId;

    /**
     * Null until set; the getter returns this same object, so changes made through it show up on
     * this bean. Nothing keeps it in step with creatorId.
     */
    private UserInfoBo creatorUser;

    private String id;

    private String modifierId;

    private String modifyTime;

    private String publishTime;

    /**
     * Stays 0 when never set, so a 0 cannot be told apart from a missing value; the same holds for
     * status.
     */
    private int sequence;

    private int status;

    private String summary;

    private String title;

    private String userId;

    public String getArtistId() {
        return artistId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public UserInfoBo getCreatorUser() {
        return creatorUser;
    }

    public String getId() {
        return id;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorUser(UserInfoBo creatorUser) {
        this.creatorUser = creatorUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
