/*
 * Plain holder for one message record: sender, target, action, content and read state, a local
 * record creation time, and a flag for whether its view node is expanded. Values enter through the
 * two full constructors or the setters and leave through getters, with no checks or conversion
 * anywhere. toString first lets a redirect registered in changeQuickRedirect supply the text, and
 * otherwise lists every field, isExpand included.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WBMessage {
    /**
     * Boxed Long, so it can be null, unlike the int fields, which default to 0 when the
     * no-argument constructor is used.
     */
    private Long primaryId;

    private String id; //消息id

    private String title;

    private int messageType;

    private int sysId;

    private String sourceUserId;

    private String targetUserId;

    private int targetType;

    private String actionType;

    private String actionMeta;

    private String createTime;

    private String sourceUserName;

    private String content;

    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning, and it
     * defaults to 0.
     */
    private int isRead;

    /**
     * 本地消息记录创建时间
     */
    private String localTime;

    /**
     * 页面展示结点是否展开
     */
    private boolean isExpand = false;

    public WBMessage() {

    }

    /**
     * Sets every field except isExpand, in the same order as the field declarations.
     */
    public WBMessage(Long primaryId, String id, String title, int messageType, int sysId, String sourceUserId, String targetUserId, int targetType, String actionType, String actionMeta, String createTime, String sourceUserName, String content, int isRead, String localTime) {
        this.primaryId = primaryId;
        this.id = id;
        this.title = title;
        this.messageType = messageType;
        this.sysId = sysId;
        this.sourceUserId = sourceUserId;
        this.targetUserId = targetUserId;
        this.targetType = targetType;
        this.actionType = actionType;
        this.actionMeta = actionMeta;
        this.createTime = createTime;
        this.sourceUserName = sourceUserName;
        this.content = content;
        this.isRead = isRead;
        this.localTime = localTime;
    }

    /**
     * Same as the constructor above but without content, which stays null; the two are told apart
     * only by argument count, 14 here against 15 above.
     */
    public WBMessage(Long primaryId, String id, String title, int messageType, int sysId, String sourceUserId, String targetUserId, int targetType, String actionType, String actionMeta, String createTime, String sourceUserName, int isRead, String localTime) {
        this.primaryId = primaryId;
        this.id = id;
        this.title = title;
        this.messageType = messageType;
        this.sysId = sysId;
        this.sourceUserId = sourceUserId;
        this.targetUserId = targetUserId;
        this.targetType = targetType;
        this.actionType = actionType;
        this.actionMeta = actionMeta;
        this.createTime = createTime;
        this.sourceUserName = sourceUserName;
        this.isRead = isRead;
        this.localTime = localTime;
    }

    public String getActionMeta() {
        return actionMeta;
    }

    public String getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getLocalTime() {
        return localTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public int getSysId() {
        return sysId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setActionMeta(String actionMeta) {
        this.actionMeta = actionMeta;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * toString output includes content, so for a message built by the 14-argument constructor it
     * shows content='null'.
     */
    @Override
    public String toString() {
        // When the redirect reports isSupported, its string is returned as is and the field
        // listing below is skipped.
        PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12389,new Class[0],String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // String fields are wrapped in single quotes even when null, so a null title prints as
        // title='null', while numbers and isExpand print bare, e.g. isRead=0.
        return "WBMessage{" +
                "primaryId=" + primaryId +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", messageType=" + messageType +
                ", sysId=" + sysId +
                ", sourceUserId='" + sourceUserId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", targetType=" + targetType +
                ", actionType='" + actionType + '\'' +
                ", actionMeta='" + actionMeta + '\'' +
                ", createTime='" + createTime + '\'' +
                ", sourceUserName='" + sourceUserName + '\'' +
                ", content='" + content + '\'' +
                ", isRead=" + isRead +
                ", localTime='" + localTime + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }
    /**
     * Read by the proxy call in toString; being static, it works even though it is declared after
     * its use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
