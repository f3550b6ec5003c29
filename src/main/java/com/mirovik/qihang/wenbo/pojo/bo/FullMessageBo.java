/*
 * Carries one message: ids of the sender and target, type codes, text content, an action type with
 * its metadata, a creation time string, the sender's profile, a quick-reply id and type, and a
 * linked article. Two fields have explicit defaults, isRead at 0 and isExpand at false. toString
 * renders every field.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FullMessageBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String title;
    /**
     * messageType, sysId, targetType and quickReplyType are plain ints with no default, so an
     * unset one reads 0 and cannot be told apart from a real 0.
     */
    private int messageType;
    private int sysId;
    private String sourceUserId;
    private String targetUserId;
    private int targetType;
    private String content;
    private String actionType;
    private String actionMeta;
    /**
     * Kept exactly as the string it was given; nothing here parses it or checks its format.
     */
    private String createTime;
    private String sourceUserName;
    private int isRead = 0;
    private UserInfoBo sourceUserInfo;
    private String quickReplyId;
    private int quickReplyType;
    /**
     * The getter is isExpand() and the setter is setExpand(), which gives the bean property the
     * name expand.
     */
    private boolean isExpand = false;
    private Article2Bo feedInfo;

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

    public Article2Bo getFeedInfo() {
        return feedInfo;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getQuickReplyId() {
        return quickReplyId;
    }

    public int getQuickReplyType() {
        return quickReplyType;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public UserInfoBo getSourceUserInfo() {
        return sourceUserInfo;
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

    public void setFeedInfo(Article2Bo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setQuickReplyId(String quickReplyId) {
        this.quickReplyId = quickReplyId;
    }

    public void setQuickReplyType(int quickReplyType) {
        this.quickReplyType = quickReplyType;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setSourceUserInfo(UserInfoBo sourceUserInfo) {
        this.sourceUserInfo = sourceUserInfo;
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

    @Override
    public String toString() {
        // If a patch is registered through changeQuickRedirect, its string is returned in place of
        // the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11824, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String fields are wrapped in single quotes and numbers are not. sourceUserInfo and
        // feedInfo use their own toString. A null field prints as null, so a null title gives
        // title='null', the same as the text "null". Example: id "7" and isRead 1 start the result
        // with FullMessageBo{id='7', and it contains , isRead=1.
        return "FullMessageBo{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", messageType=" + messageType +
            ", sysId=" + sysId +
            ", sourceUserId='" + sourceUserId + '\'' +
            ", targetUserId='" + targetUserId + '\'' +
            ", targetType=" + targetType +
            ", content='" + content + '\'' +
            ", actionType='" + actionType + '\'' +
            ", actionMeta='" + actionMeta + '\'' +
            ", createTime='" + createTime + '\'' +
            ", sourceUserName='" + sourceUserName + '\'' +
            ", isRead=" + isRead +
            ", sourceUserInfo=" + sourceUserInfo +
            ", quickReplyId='" + quickReplyId + '\'' +
            ", quickReplyType=" + quickReplyType +
            ", isExpand=" + isExpand +
            ", feedInfo=" + feedInfo +
            '}';
    }
}
