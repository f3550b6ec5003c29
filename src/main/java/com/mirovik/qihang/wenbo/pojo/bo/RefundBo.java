/*
 * Plain data holder for one after-sale request on an order: audit and status codes, reason fields,
 * amounts, brand and product text, an image string, return contact details and several time
 * values. The field names double as JSON keys for Gson, and two fields also accept a second key
 * through @SerializedName. Each field has a getter and setter that store and return the value
 * unchanged. Nothing here validates a field, converts it, or checks it against another field, so
 * the meaning of each code is left to the callers.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class RefundBo {

    /**
     * Static, so Gson's default exclusion of static fields keeps it out of any JSON read or
     * written for this class, and one value is shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The status and type codes are plain ints, so a key missing from the JSON leaves them at 0
     * rather than null, and a reader cannot tell 0 from absent.
     */
    private int applyAuditStatus;// 申请售后审核状态
    private int applyStatus;// 申请售后状态
    private int applyType;  // 申请售后类型
    /**
     * String times are stored as received and never parsed in this class; an absent key leaves
     * them null.
     */
    private String applyAuditTime;// 申请售后审核时间
    private String auditRemark; // 审核说明
    private String applyId;
    /**
     * These auto values are longs, unlike the string times; this class fixes no unit or epoch for
     * them, and a missing key reads back as 0.
     */
    private long autoAuditTime;//自动审核通过时间
    private long autoDeliverTime;
    // also accepts the misspelled key "autoRecevieTime"
    @SerializedName(value = "autoReceiveTime", alternate = "autoRecevieTime")
    private long autoReceiveTime;// 自动确认收货时间
    private String brandId;
    private String brandName;
    private String completionTime;
    private String createTime;
    private String exchangeLogisticsId;
    private int orderServiceStatus;
    private int orderStatus;
    /**
     * Held as one String; nothing in this class splits it into separate entries.
     */
    private String picUrls;
    private String productName;
    /**
     * Amounts are ints with no unit recorded here; refundAmount and auditRefundPrice are separate
     * fields, so setting the audited amount leaves the requested amount as it was.
     */
    private int refundAmount;
    private String refundApplyId;
    private int refundAuditStatus;// 申请退款审核状态
    private String refundAuditTime;// 申请退款审核时间
    private int auditRefundPrice;// 审核金额
    private String refundReason;
    private String refundReasonCode;
    private int refundReasonType;
    private String remark;
    private int unconditionalReturnType;

    /**
     * Return contact details are free text with no format check; absent keys leave them null.
     */
    private String returnAddress;// 退货地址
    private String returnPhone;// 退货电话
    // also accepts the misspelled key "retruenUserName"
    @SerializedName(value = "returnUserName", alternate = "retruenUserName")
    private String returnUserName; // 退货用户名

    public int getApplyAuditStatus() {
        return applyAuditStatus;
    }

    public String getApplyAuditTime() {
        return applyAuditTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getApplyType() {
        return applyType;
    }

    public int getAuditRefundPrice() {
        return auditRefundPrice;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public long getAutoAuditTime() {
        return autoAuditTime;
    }

    public long getAutoDeliverTime() {
        return autoDeliverTime;
    }

    /**
     * The field behind this getter is read from either autoReceiveTime or its alternate key. If a
     * payload carries both keys, Gson keeps the one it reads last, and on output it always writes
     * autoReceiveTime.
     */
    public long getAutoReceiveTime() {
        return autoReceiveTime;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExchangeLogisticsId() {
        return exchangeLogisticsId;
    }

    public int getOrderServiceStatus() {
        return orderServiceStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getProductName() {
        return productName;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public String getRefundApplyId() {
        return refundApplyId;
    }

    public int getRefundAuditStatus() {
        return refundAuditStatus;
    }

    public String getRefundAuditTime() {
        return refundAuditTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundReasonCode() {
        return refundReasonCode;
    }

    public int getRefundReasonType() {
        return refundReasonType;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    /**
     * The backing field also accepts the alternate key; when both keys arrive, the one Gson reads
     * last wins, and output always uses returnUserName.
     */
    public String getReturnUserName() {
        return returnUserName;
    }

    public int getUnconditionalReturnType() {
        return unconditionalReturnType;
    }

    /**
     * Setters store any value, including negatives, codes outside any enum and null strings,
     * without touching other fields; changing a status here does not update the matching time
     * field.
     */
    public void setApplyAuditStatus(int applyAuditStatus) {
        this.applyAuditStatus = applyAuditStatus;
    }

    public void setApplyAuditTime(String applyAuditTime) {
        this.applyAuditTime = applyAuditTime;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setAuditRefundPrice(int auditRefundPrice) {
        this.auditRefundPrice = auditRefundPrice;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setAutoAuditTime(long autoAuditTime) {
        this.autoAuditTime = autoAuditTime;
    }

    public void setAutoDeliverTime(long autoDeliverTime) {
        this.autoDeliverTime = autoDeliverTime;
    }

    public void setAutoReceiveTime(long autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExchangeLogisticsId(String exchangeLogisticsId) {
        this.exchangeLogisticsId = exchangeLogisticsId;
    }

    public void setOrderServiceStatus(int orderServiceStatus) {
        this.orderServiceStatus = orderServiceStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Stores the int as given; no comparison with auditRefundPrice is made here.
     */
    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundApplyId(String refundApplyId) {
        this.refundApplyId = refundApplyId;
    }

    public void setRefundAuditStatus(int refundAuditStatus) {
        this.refundAuditStatus = refundAuditStatus;
    }

    public void setRefundAuditTime(String refundAuditTime) {
        this.refundAuditTime = refundAuditTime;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundReasonCode(String refundReasonCode) {
        this.refundReasonCode = refundReasonCode;
    }

    public void setRefundReasonType(int refundReasonType) {
        this.refundReasonType = refundReasonType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setReturnPhone(String returnPhone) {
        this.returnPhone = returnPhone;
    }

    public void setReturnUserName(String returnUserName) {
        this.returnUserName = returnUserName;
    }

    public void setUnconditionalReturnType(int unconditionalReturnType) {
        this.unconditionalReturnType = unconditionalReturnType;
    }
}
