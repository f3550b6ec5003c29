/*
 * Plain holder for a second message record shape that, besides title, content and read state,
 * carries a cover URL, subtitle, redirect type and address, a status and two free-form string
 * fields. It has one full constructor and paired getters and setters with no checks or conversion.
 * Unlike WBMessage it has no sender fields, no expand flag and no toString override, and it keeps
 * the target user id as an int rather than a String. The changeQuickRedirect field is declared but
 * no method here reads it.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;

public class WBMessage2{
    /**
     * Boxed so it can be null; every other numeric field is a primitive that defaults to 0 when
     * the no-argument constructor is used.
     */
    private Long primaryId;
    private String id; //消息id
    private String coverUrl;
    private String createTime;//创建时间
    private String title;
    private String subtitle;
    private String content; // 内容
    private int messageType; //消息类型
    private int sysId;

    /**
     * An int here while WBMessage stores a field of the same name as a String, so values cannot be
     * copied across the two classes without conversion.
     */
    private int targetUserId;//接受者id

    private int targetType; // 目标类型

    private int redirectType; // 重定向类型

    private String redirectUrl; // 重定向地址

    /**
     * Like messageType, targetType and redirectType, an unnamed int code; nothing in this class
     * checks its range.
     */
    private int status;

    private int isRead;

    /**
     * 本地消息记录创建时间
     */
    private String localTime;

    /**
     * Kept as a raw string; nothing in this class parses or validates it.
     */
    private String metaJson;

    /**
     * Also a raw string, stored and returned unchanged.
     */
    private String redirectUrlMeta;


    public WBMessage2() {

    }

    /**
     * Arguments follow field declaration order; because neighbouring parameters often share a type
     * (title, subtitle and content are all Strings, sysId through redirectType are all ints), a
     * swapped pair still compiles and silently lands in the wrong fields.
     */
    public WBMessage2(Long primaryId, String id, String coverUrl, String createTime, String title, String subtitle, String content, int messageType, int sysId, int targetUserId, int targetType, int redirectType, String redirectUrl, int status, int isRead, String localTime, String metaJson, String redirectUrlMeta) {
        this.primaryId = primaryId;
        this.id = id;
        this.coverUrl = coverUrl;
        this.createTime = createTime;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.messageType = messageType;
        this.sysId = sysId;
        this.targetUserId = targetUserId;
        this.targetType = targetType;
        this.redirectType = redirectType;
        this.redirectUrl = redirectUrl;
        this.status = status;
        this.isRead = isRead;
        this.localTime = localTime;
        this.metaJson = metaJson;
        this.redirectUrlMeta = redirectUrlMeta;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getSysId() {
        return sysId;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getMetaJson() {
        return metaJson;
    }

    public void setMetaJson(String metaJson) {
        this.metaJson = metaJson;
    }

    public String getRedirectUrlMeta() {
        return redirectUrlMeta;
    }

    public void setRedirectUrlMeta(String redirectUrlMeta) {
        this.redirectUrlMeta = redirectUrlMeta;
    }
    /**
     * Declared for the redirect mechanism but not read by any method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
