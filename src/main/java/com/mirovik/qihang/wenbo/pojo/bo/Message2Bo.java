/*
 * Carries one notification message record as plain fields with getters and setters and no logic of
 * its own, so every value comes back exactly as it was set. Codes such as messageType, lineType,
 * redirectType and status are raw ints, and the notes beside the fields are the only mapping given
 * here. MessageType's values 1 to 4 line up with the messageType codes. Nothing is validated or
 * defaulted, so strings and the redirectUrl object stay null until set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class Message2Bo {
    /**
     * Static hook for the Robust patching library; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int sysId;//系统id
    private String createTime;//创建时间
    private String coverUrl;//封面地址
    private KeyIntValueItemBo redirectUrl;//推荐资源
    private String redirectUrlMeta;//推荐资源
    private String title;//标题
    private String subtitle;//副标题
    /**
     * An int that is never set stays 0, which is neither template 1 nor 2, so code choosing a
     * layout from this must handle 0 itself.
     */
    private int lineType;//模板类型 1. 双封面左右 2. 单封面左，文字右
    private int targetType;//目标对象类型
    private int targetUserId;//被关注的用户id
    /**
     * As with lineType, the default 0 is not one of the listed jump types.
     */
    private int redirectType;//跳转类型 1.跳转到内部通知 2.跳转开启外部链接
    private String content;//文字描述
    private int messageType;//消息类型 1-公告，2-活动通知，3-订单通知，4-虚拟资产变更通知
    private String metaJson;//信息json
    private String id;//信息id
    /**
     * Because ints default to 0, a newly built object reports unread until setStatus is called.
     */
    private int status;//是否已读 0未读1已读2删除
    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getLineType() {
        return lineType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMetaJson() {
        return metaJson;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public KeyIntValueItemBo getRedirectUrl() {
        return redirectUrl;
    }

    public String getRedirectUrlMeta() {
        return redirectUrlMeta;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSysId() {
        return sysId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMetaJson(String metaJson) {
        this.metaJson = metaJson;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(KeyIntValueItemBo redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRedirectUrlMeta(String redirectUrlMeta) {
        this.redirectUrlMeta = redirectUrlMeta;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
