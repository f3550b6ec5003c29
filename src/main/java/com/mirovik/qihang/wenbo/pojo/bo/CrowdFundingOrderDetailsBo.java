/*
 * Carries the details of one crowdfunding order as Gson parses them, with the crowdfunding record
 * itself nested as a CrowdFundingBo. Money amounts such as payAmount, orderAmount and couponAmount
 * are held as text, so any sum or comparison has to parse them first. Counts and codes are ints
 * that read 0 when their key is absent. Two ids and the nested record accept either capitalisation
 * of their JSON key.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CrowdFundingOrderDetailsBo {
    /**
     * Static, so Gson skips it when reading or writing an order.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The money fields in this class are Strings, so a missing key gives null and a value such as
     * 12.50 keeps its text form; parse before doing arithmetic.
     */
    private String logisticsFee;
    private String deductionPointAmount;
    private String orderId;
    private String couponAmount;
    private String createTime;
    private String updateTime;
    /**
     * payChannel, orderStatus, quantity and status are ints, so an omitted key reads as 0, the
     * same as a real 0.
     */
    private int payChannel;
    private String couponName;
    private String orderAmount;
    private int orderStatus;
    private String brandName;
    private String tradeNo;
    private int quantity;
    private String userId;
    private String payAmount;
    private String couponId;
    /**
     * Filled from crowdFundingAwardId or crowdfundingAwardId. CrowdFundingBo instead names its
     * matching field crowdfundingAwardId with no alternate, so only that spelling fills it there.
     */
    @SerializedName(value = "crowdFundingAwardId", alternate = "crowdfundingAwardId")
    private String crowdFundingAwardId;
    private String receivePoint;
    private String brandLogo;
    @SerializedName(value = "crowdFundingId", alternate = "crowdfundingId")
    private String crowdFundingId;
    private int status;
    private String unitPrice;
    /**
     * An int here, whereas CrowdFundingBo keeps brandId as a String, so comparing the two needs a
     * conversion.
     */
    private int brandId;
    private String discountAmount;
    private String serviceRemark;
    private String userRemark;
    private String payTime;
    /**
     * Parsed with CrowdFundingBo's own rules, so the nested record's itemType starts at 1000 and
     * its aliased keys work here too; it stays null when neither key is present.
     */
    @SerializedName(value = "crowdFundingInfo", alternate = "crowdfundingInfo")
    private CrowdFundingBo crowdFundingInfo;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCrowdFundingAwardId() {
        return crowdFundingAwardId;
    }

    public String getCrowdFundingId() {
        return crowdFundingId;
    }

    /**
     * Returns the nested object itself, so edits made through it change what this order holds.
     */
    public CrowdFundingBo getCrowdFundingInfo() {
        return crowdFundingInfo;
    }

    public String getDeductionPointAmount() {
        return deductionPointAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getLogisticsFee() {
        return logisticsFee;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReceivePoint() {
        return receivePoint;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrowdFundingAwardId(String crowdFundingAwardId) {
        this.crowdFundingAwardId = crowdFundingAwardId;
    }

    public void setCrowdFundingId(String crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public void setCrowdFundingInfo(CrowdFundingBo crowdFundingInfo) {
        this.crowdFundingInfo = crowdFundingInfo;
    }

    public void setDeductionPointAmount(String deductionPointAmount) {
        this.deductionPointAmount = deductionPointAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setLogisticsFee(String logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceivePoint(String receivePoint) {
        this.receivePoint = receivePoint;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
