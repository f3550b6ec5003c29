/*
 * Describes a topic: its id and name, cover URLs, owner, feed counts, subscription state,
 * description, and a jump type with a URL. It implements Serializable, so every non-static field
 * is part of the serialized form, including those declared after the accessors at the end of the
 * class. No serialVersionUID is declared, so Java computes one from the class shape, and adding,
 * removing or renaming members changes it. Strings default to "" and ints to 0, so an unfilled
 * instance returns no nulls until a setter stores one.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 专题
 */
public class TopicBo implements Serializable {
    /**
     * Being static, this patch hook is not written or read by Java serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String returnMessage = "";
    private String topicId = "";
    private String topicName = "";
    private String coverUrls = "";
    private String remark = "";
    /**
     * The owner id is an int while topicId is a String, so the two kinds of id are compared and
     * passed differently.
     */
    private int ownerId = 0;
    private String ownerNickName = "";
    private int feedTotal = 0;
    private String createTime = "";

    /**
     * 专题的描述
     */
    private String topicDesc = "";
    /**
     * 专题的订阅状态
     */
    private int subscribeType = 0;

    /**
     * 专题的更新量
     */
    private int updatedFeedTotal = 0;

    public String getCoverUrls()
    {
        return coverUrls;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public int getFeedTotal()
    {
        return feedTotal;
    }

    /**
     * Returns an int, not a boolean, so callers test it against a code; it is 0 until
     * setIsNewTopic runs.
     */
    public int getIsNewTopic()
    {
        return isNewTopic;
    }

    public int getOwnerId()
    {
        return ownerId;
    }

    public String getOwnerNickName()
    {
        return ownerNickName;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getReturnMessage()
    {
        return returnMessage;
    }

    /**
     * Returns the int subscription code as set, 0 by default; this class does not interpret it.
     */
    public int getSubscribeType()
    {
        return subscribeType;
    }

    public int getTag()
    {
        return tag;
    }

    public String getTopicDesc()
    {
        return topicDesc;
    }

    public String getTopicId()
    {
        return topicId;
    }

    public String getTopicName()
    {
        return topicName;
    }

    /**
     * The value is 0 or 1 by the field's own note, and it lines up with TopicJumpType's codes. For
     * example, TopicJumpType.getNameByType(getTopicType()) gives its label, and an unknown code
     * gives null.
     */
    public int getTopicType()
    {
        return topicType;
    }

    public String getTopicUrl()
    {
        return topicUrl;
    }

    public int getUpdatedFeedTotal()
    {
        return updatedFeedTotal;
    }

    /**
     * The boolean accessor pair isShowOwner/setShowOwner forms the JavaBeans property showOwner,
     * while the field itself is named isShowOwner.
     */
    public boolean isShowOwner()
    {
        return isShowOwner;
    }

    public void setCoverUrls(String coverUrls)
    {
        this.coverUrls = coverUrls;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setFeedTotal(int feedTotal)
    {
        this.feedTotal = feedTotal;
    }

    public void setIsNewTopic(int isNewTopic)
    {
        this.isNewTopic = isNewTopic;
    }

    public void setOwnerId(int ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setOwnerNickName(String ownerNickName)
    {
        this.ownerNickName = ownerNickName;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setReturnMessage(String returnMessage)
    {
        this.returnMessage = returnMessage;
    }

    /**
     * Assigns the isShowOwner field; the parameter name differs, so this. is not needed.
     */
    public void setShowOwner(boolean showOwner)
    {
        isShowOwner = showOwner;
    }

    public void setSubscribeType(int subscribeType)
    {
        this.subscribeType = subscribeType;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    public void setTopicDesc(String topicDesc)
    {
        this.topicDesc = topicDesc;
    }

    public void setTopicId(String topicId)
    {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName)
    {
        this.topicName = topicName;
    }

    public void setTopicType(int topicType)
    {
        this.topicType = topicType;
    }

    public void setTopicUrl(String topicUrl)
    {
        this.topicUrl = topicUrl;
    }

    public void setUpdatedFeedTotal(int updatedFeedTotal)
    {
        this.updatedFeedTotal = updatedFeedTotal;
    }

    /**
     * 0：内置话题，1：H5话题
     */
    private int topicType = 0;
    /**
     * The URL the topic links to. It is "" by default and is not checked against topicType.
     */
    private String topicUrl = "";
    private int isNewTopic = 0;
    private boolean isShowOwner = false;
    /**
     * This is the only field without an explicit initializer; as an int it still starts at 0.
     */
    private int tag;
}
