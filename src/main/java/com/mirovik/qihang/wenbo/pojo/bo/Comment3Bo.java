/*
 * Holds one comment record with its follow-up comment, its replies and the reply to the follow-up,
 * plus the commenter's UserInfoBo, all as plain fields behind getters and setters. It plugs into a
 * multi-item list adapter through getItemType, which reports whichever view-type constant has been
 * stored. Building an instance fills causeList with five preset tags, so a screen can show them as
 * choices without loading any data first. Times are kept as raw strings and are never parsed here.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lfflowlayout.lib.Tag;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class Comment3Bo implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;

    private String productId;

    private String skuId;

    private String skuName;

    private String userId;

    private String picUrls;

    private int voteValue;

    private String content;

    private int status;

    private String additionContent;

    private String replyContent;

    private int sequence;

    private String orderId;

    private String commentTime;

    private String replyTime;

    private String additionTime;

    private UserInfoBo userInfo;

    private String replyUserId;

    private String replyUserName;

    private String replyAdditionTime;

    /**
     * Starts empty rather than null, so callers can add to it at once; the getter hands back this
     * same list, so items added through it change the bean.
     */
    private List<Tag> photoList = new ArrayList<>();

    /**
     * The getter returns this live list, so edits made through it, such as removing a tag, stay on
     * this object.
     */
    private List<Tag> causeList = new ArrayList<>();

    private String illegalWords; //非法词

    private String replyAdditionUserId; //追评回复者id

    private String replyAdditionUserName;//追评回复者名称

    private String replyAdditionContent;//追评回复内容



    //多条目类型
    public static final int COMMENT_TEXT = 1000;
    /**
     * The view types are 1000 for text and 10001 for image; the adapter needs only that they
     * differ to tell the two layouts apart.
     */
    public static final int COMMENT_IMAGE = 10001;

    /**
     * New instances report COMMENT_TEXT until setItemType is called; the value is not checked, so
     * any int can be stored.
     */
    private int type = COMMENT_TEXT;

    /**
     * Adds the tags in a fixed order: product issue, customer service issue, logistics issue,
     * packaging issue, other. Each tag uses the same text for id and name, so matching a selected
     * tag by id gives back its shown label.
     */
    public Comment3Bo(){
        Tag tag1 = new Tag();
        tag1.setId("商品问题");
        tag1.setName("商品问题");
        causeList.add(tag1);

        Tag tag2 = new Tag();
        tag2.setId("客服问题");
        tag2.setName("客服问题");
        causeList.add(tag2);

        Tag tag3 = new Tag();
        tag3.setId("物流问题");
        tag3.setName("物流问题");
        causeList.add(tag3);

        Tag tag4 = new Tag();
        tag4.setId("包装问题");
        tag4.setName("包装问题");
        causeList.add(tag4);

        Tag tag5 = new Tag();
        tag5.setId("其他");
        tag5.setName("其他");
        causeList.add(tag5);
    }

    public String getAdditionContent() {
        return additionContent;
    }

    public String getAdditionTime() {
        return additionTime;
    }

    public List<Tag> getCauseList() {
        return causeList;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIllegalWords() {
        return illegalWords;
    }

    /**
     * Read by the multi-item adapter to pick this row's layout; it returns the type field.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<Tag> getPhotoList() {
        return photoList;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getProductId() {
        return productId;
    }

    public String getReplyAdditionContent() {
        return replyAdditionContent;
    }

    public String getReplyAdditionTime() {
        return replyAdditionTime;
    }

    public String getReplyAdditionUserId() {
        return replyAdditionUserId;
    }

    public String getReplyAdditionUserName() {
        return replyAdditionUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public int getVoteValue() {
        return voteValue;
    }

    public void setAdditionContent(String additionContent) {
        this.additionContent = additionContent;
    }

    public void setAdditionTime(String additionTime) {
        this.additionTime = additionTime;
    }

    /**
     * Replaces the preset list instead of merging with it, so the five default tags are gone
     * afterwards; passing null makes getCauseList return null.
     */
    public void setCauseList(List<Tag> causeList) {
        this.causeList = causeList;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIllegalWords(String illegalWords) {
        this.illegalWords = illegalWords;
    }

    /**
     * Writes type, the value getItemType returns. Set it before the item reaches the adapter,
     * since the adapter reads it when it lays out the row.
     */
    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the caller's list object itself; a null argument replaces the empty default with
     * null.
     */
    public void setPhotoList(List<Tag> photoList) {
        this.photoList = photoList;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReplyAdditionContent(String replyAdditionContent) {
        this.replyAdditionContent = replyAdditionContent;
    }

    public void setReplyAdditionTime(String replyAdditionTime) {
        this.replyAdditionTime = replyAdditionTime;
    }

    public void setReplyAdditionUserId(String replyAdditionUserId) {
        this.replyAdditionUserId = replyAdditionUserId;
    }

    public void setReplyAdditionUserName(String replyAdditionUserName) {
        this.replyAdditionUserName = replyAdditionUserName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoteValue(int voteValue) {
        this.voteValue = voteValue;
    }
}
