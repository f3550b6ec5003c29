/*
 * Holds a summary of a user's credit account as plain fields with getters and setters: a status
 * code, total, used, unused and expired amounts, the owner's id and a creation time.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: 我的积分信息
 * <h1>我的积分信息</h1>
 */
public class CreditBo {

    /**
     * Static hook for the Robust patch tool; no method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 积分状态
     */
    private int creditStatus;
    /**
     * 总积分
     */
    private int totalCreditValue;
    /**
     * 已使用
     */
    private int usedCreditValue;
    /**
     * 未使用
     */
    private int unusedCreditValue;
    /**
     * 已过期
     */
    private int expiredCreditValue;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Returned as the stored text; the class does not parse or format the time.
     */
    public String getCreateTime() {
        return createTime;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public int getExpiredCreditValue() {
        return expiredCreditValue;
    }

    public int getTotalCreditValue() {
        return totalCreditValue;
    }

    public int getUnusedCreditValue() {
        return unusedCreditValue;
    }

    public int getUsedCreditValue() {
        return usedCreditValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * creditStatus is an int code that the class stores without interpreting.
     */
    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public void setExpiredCreditValue(int expiredCreditValue) {
        this.expiredCreditValue = expiredCreditValue;
    }

    /**
     * Each amount is set on its own; nothing checks that used, unused and expired add up to the
     * total or stay non-negative.
     */
    public void setTotalCreditValue(int totalCreditValue) {
        this.totalCreditValue = totalCreditValue;
    }

    public void setUnusedCreditValue(int unusedCreditValue) {
        this.unusedCreditValue = unusedCreditValue;
    }

    public void setUsedCreditValue(int usedCreditValue) {
        this.usedCreditValue = usedCreditValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
