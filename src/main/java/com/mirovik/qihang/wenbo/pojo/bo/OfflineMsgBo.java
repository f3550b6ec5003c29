/*
 * Holds one message fetched while the user was offline, as plain fields with getters and setters.
 * Codes such as customerType, transforType and readFlag are raw ints whose meanings appear only in
 * the field notes, and nothing checks them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class OfflineMsgBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;//消息内容
    private String customerId;//收款人id
    private String thirdId;//商品id
    private String messageId;//消息id
    private String brandId;//品牌id
    private String serviceId;//客服id
    private long timestamp;//时间戳
    /**
     * A long that stays 0 when never set.
     */
    private long orderId;//订单号
    private int customerType;//用户类型 1,2用户类型  3 客服类型
    /**
     * These codes differ from MessageBo's view types, where voice is 5 and video 3. A value here
     * therefore needs mapping before it can serve as an item type.
     */
    private int transforType;//消息类型 1 文本 2 图片 3 语音 4 视频消息  5 客服邀请  6 客服回复评价  9 商品卡片信息
    /**
     * 0, the default when never set, is neither read nor unread.
     */
    private int readFlag;//已读标记 1 已读 2 未读
    /**
     * A String, unlike the long timestamp above, so comparing the two needs parsing.
     */
    private String createTime;//创建时间戳

    public String getBrandId() {
        return brandId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTransforType() {
        return transforType;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransforType(int transforType) {
        this.transforType = transforType;
    }
}
