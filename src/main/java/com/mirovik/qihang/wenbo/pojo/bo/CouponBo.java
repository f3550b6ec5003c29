/*
 * Holds one coupon as the coupon list shows it: its amount, discount value and spend threshold,
 * issue and claim counts, validity settings, the scope it applies to with id arrays for
 * categories, brands and products, and the current user's claim count. When Gson fills it, the
 * validity field comes from the JSON key isInvaild, while time is left for the client to fill with
 * display text. The multi-item adapter reads the type field to choose between the COUPON and
 * INVALID layouts.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**优惠券展示bo
 *
 */
public class CouponBo implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Amounts are ints stored as received; this class does no conversion or rounding.
     */
    private int couponAmount;
    private String couponName;
    private int perLimit;
    /**
     * No check ties receivedCount to publishLimit, or userReceivedCount to perLimit; the caller
     * must apply any limit rule.
     */
    private int publishLimit;//发放数量
    private int receivedCount;//实际已领取数量
    private String code;
    private int couponUseType;//优惠券使用类型
    private int couponType;//优惠券类型
    private int limitOrderAmount ;//门槛金额
    private String enableTime ;//有效时间单天
    private int effectiveRelativeDays;//领取后X天内有效
    private String effectiveStartTime;//有效期开始时间
    private String effectiveEndTime;//有效期结束时间
    private int couponDiscountValue;
    private int scopeType;//优惠券适用范围
    /**
     * The three id arrays stay null unless set or present in the data, so callers must null-check
     * them. The getters return the arrays themselves, so writes into them change this coupon.
     */
    private int[] categoryIdList ;
    private int[] brandIdList ;
    private int[] productIdList ;

    private int effectiveType;//有效期类型
    private int platform;//平台

    private int status;
    private String remark;//描述
    private int memberLevel;//会员等级
    private int userReceivedCount;//已领张数
    private String couponId;
    private String couponDesc;
    /**
     * Binds the JSON key isInvaild to validity both when reading and when writing JSON. The key
     * must keep this exact spelling to match the data, while the Java field can be renamed freely.
     */
    @SerializedName("isInvaild")
    private int validity;

    private String time;//自定义字段供列表显示

    public static final int COUPON = 1000;
    public static final int INVALID = 10001;
    /**
     * Starts as COUPON (1000); INVALID is 10001. getType and getItemType both read this field, and
     * setType and setItemType both write it.
     */
    private int type = COUPON;

    public int[] getBrandIdList() {
        return brandIdList;
    }

    public int[] getCategoryIdList() {
        return categoryIdList;
    }

    public String getCode() {
        return code;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public int getCouponDiscountValue() {
        return couponDiscountValue;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getCouponUseType() {
        return couponUseType;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public int getEffectiveRelativeDays() {
        return effectiveRelativeDays;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public int getEffectiveType() {
        return effectiveType;
    }

    public String getEnableTime() {
        return enableTime;
    }

    /**
     * Read by the multi-item adapter to pick the row layout; returns the same field as getType.
     */
    public int getItemType() {
        return type;
    }

    public int getLimitOrderAmount() {
        return limitOrderAmount;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getPerLimit() {
        return perLimit;
    }

    public int getPlatform() {
        return platform;
    }

    public int[] getProductIdList() {
        return productIdList;
    }

    public int getPublishLimit() {
        return publishLimit;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public String getRemark() {
        return remark;
    }

    public int getScopeType() {
        return scopeType;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUserReceivedCount() {
        return userReceivedCount;
    }

    public int getValidity() {
        return validity;
    }

    public void setBrandIdList(int[] brandIdList) {
        this.brandIdList = brandIdList;
    }

    public void setCategoryIdList(int[] categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponDiscountValue(int couponDiscountValue) {
        this.couponDiscountValue = couponDiscountValue;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponUseType(int couponUseType) {
        this.couponUseType = couponUseType;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setEffectiveRelativeDays(int effectiveRelativeDays) {
        this.effectiveRelativeDays = effectiveRelativeDays;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public void setEffectiveType(int effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    /**
     * Writes the same field as setType. Set it before the coupon is shown, since the adapter reads
     * it when it lays out the row.
     */
    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public void setLimitOrderAmount(int limitOrderAmount) {
        this.limitOrderAmount = limitOrderAmount;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setPerLimit(int perLimit) {
        this.perLimit = perLimit;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setProductIdList(int[] productIdList) {
        this.productIdList = productIdList;
    }

    public void setPublishLimit(int publishLimit) {
        this.publishLimit = publishLimit;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserReceivedCount(int userReceivedCount) {
        this.userReceivedCount = userReceivedCount;
    }

    /**
     * Stores the raw int from the isInvaild key; this class gives no meaning to particular values.
     */
    public void setValidity(int validity) {
        this.validity = validity;
    }
}
