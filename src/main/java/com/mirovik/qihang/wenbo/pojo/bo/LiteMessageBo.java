/*
 * Carries one message notice: its source and target users, its message, target and action kinds,
 * its creation time, and any comment or reply text. It has no logic beyond unchecked getters and
 * setters and a toString that a loaded Robust patch can replace.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiteMessageBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The message id and both user ids are strings. The int fields read 0 and the strings null
     * until set.
     */
    private String id;           //消息ID
    private String title;        //标题
    private int messageType;     //消息分类
    private int sysId;           //消息是否系统
    private String sourceUserId; //消息源ID
    private String targetUserId; //消息主体ID
    private int targetType;      //接收类型
    /**
     * Both the action kind and its target object are plain strings; nothing here parses
     * actionMeta.
     */
    private String actionType;   //接收的操作类型
    private String actionMeta;   //接收的操作对象
    /**
     * Stored as received text, with no date conversion.
     */
    private String createTime;   //操作的时间
    /**
     * Only the source user has a name here; the target user is carried as an id only.
     */
    private String sourceUserName; //用户昵称
    private String content;        //评论/回复的内容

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

    public int getMessageType() {
        return messageType;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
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
     * Follows declaration order, quoting every String field and leaving the three int fields bare.
     * A null String field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        /*********** Robust 补丁入口 start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11861,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /****************** end *****************/

        return "LiteMessageBo{" +
                "id='" + id + '\'' +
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
                '}';
    }
}
