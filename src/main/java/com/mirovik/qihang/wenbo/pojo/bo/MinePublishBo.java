/*
 * Holds one item from the user's own published list, pairing the record's ids with the article it
 * refers to (feedInfo) and its author (userInfo). getItemType lets a multi-type list adapter pick
 * the layout. isCheck keeps per-row selection state on the item itself.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description 个人中心首页 - 个人发布
 *
 */
public class MinePublishBo implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private int userId;
    private int masterId;
    private String documentId;// 文章内容id
    private int documentType;
    private Article2Bo feedInfo;
    private String createTime;

    private String content;// 文章评论内容

    private UserInfoBo userInfo;
    /**
     * Not part of the record's ids or content. It starts false for each new item and changes only
     * through setCheck.
     */
    private boolean isCheck = false;//默认不选中
    /**
     * getType and getItemType both return this one field, so setType also changes the layout the
     * adapter uses. Without a call it stays Article2Bo.SAMPLE.
     */
    private int type = Article2Bo.SAMPLE;//条目类型，默认 Article2Bo.SAMPLE

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public Article2Bo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(Article2Bo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }
}
