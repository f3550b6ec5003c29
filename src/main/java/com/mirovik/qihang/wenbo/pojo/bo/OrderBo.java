/*
 * Models one order for display in a list that mixes several row kinds. Gson annotations and plain
 * getters and setters map the order's JSON onto fields, and getItemType reports the row kind that
 * a BaseRecyclerViewAdapterHelper multi-item adapter uses to choose a layout. The row kind lives
 * in its own field, type, which starts at PAYMENT and changes only through setItemType.
 * orderStatus and the other order fields never feed into it. The static int constants are the
 * candidate row kinds, grouped as single orders and as combined orders.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Implements MultiItemEntity only to expose getItemType; every other member is plain order data.
 */
public class OrderBo implements MultiItemEntity {

    // 通用订单
    public final static int PAYMENT = 20000;// 等待支付
    public final static int CLOSE = 20001;// 已关闭
    public final static int CLOSE_CANCEL = 20002;// 取消关闭
    public final static int WAIT_DELIVER = 20003;// 等待发货
    public final static int DELIVER = 20004;// 待收货
    public final static int  SUCCESS = 20005;  // 交易成功
    public final static int COMPLETE = 20006; //交易完成
    public final static int CLOSE_RETURNING = 20007; //退货中
    public final static int CLOSE_RETURN_SUCCESS = 20008; //退货成功

    /**
     * The combined-order kinds continue from 20009, so each one differs from its single-order
     * counterpart and can be given its own layout.
     */
    public final static int PAYMENT_MULTI = 20009;//多个等待支付——拼单
    public final static int CLOSE_MULTI = 20010; //多个关闭——拼单
    public final static int CLOSE_CANCEL_MULTI = 20011; //取消关闭——拼单
    public final static int WAIT_DELIVER_MULTI = 20012; //等待发货——拼单
    public final static int DELIVER_MULTI = 20013; //待收货——拼单
    public final static int SUCCESS_MULTI = 20014;  // 交易成功——拼单
    public final static int COMPLETE_MULTI = 20015; //交易完成——拼单
    public final static int CLOSE_RETURNING_MULTI = 200016; //退货中——拼单
    public final static int CLOSE_RETURN_SUCCESS_MULTI = 200017; //退货成功——拼单

    /**
     * Gson skips static fields by default, so this Robust hook and the constants above take no
     * part in JSON parsing or output.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row kind returned by getItemType. An order that never gets setItemType shows as a PAYMENT
     * row, whatever its orderStatus says.
     */
    private int type = PAYMENT;// 默认为等待支付

    /**
     * Nothing in this class derives the row kind from this state. Callers that want the row to
     * follow the state must call setItemType themselves.
     */
    private int orderStatus; // 状态
    private long orderId;
    private String createTime;
    private String brandName;
    private String brandLogo;
    private int brandId;
    /**
     * The amounts in this block are plain ints, and no unit conversion or total is computed here.
     * For example, payAmount is never checked against productPriceTotal, couponAmount or
     * logisticsFee.
     */
    private int payAmount;
    private int  productAmount;
    private int couponAmount; //优惠金额
    private int couponId;
    private String couponName; //优惠名称
    private int deductionPointAmount; //抵扣的积分
    private String nowTime;
    private int productPriceTotal;
    private int payChannel;
    private int logisticsFee;
    private int  receivePoint;
    /**
     * Two separate SKUBo lists. Each getter hands back the stored list reference itself, so
     * changes made through it alter this order, and a list never set reads as null.
     */
    private List<SKUBo> orderDetailList;
    private List<SKUBo> productList;
    private String userRemark;
    private String applyId;
    private int serviceStatus;
    private int  orderDetailCSStatus;// 售后状态
    private int orderDetailCSType;// 订单的售后类型
    private String csDetailOrderId; //售后ID
    private String rejectedCsDetailOrderId;//被拒绝的售后id
    private String deliveryTime;//发货时间
    private String receiveTime;//收货时间
    private int discountAmount; //扣除满减展示
    private int delayReceive;//延迟收货倒计时时间
    /**
     * Gson reads this field from either the crowdFundingId or the crowdfundingId key and writes it
     * back under crowdFundingId.
     */
    @SerializedName(value = "crowdFundingId", alternate = "crowdfundingId")
    private String crowdFundingId;
    /**
     * The award id accepts the same two spellings, and crowdFundingAwardId is the name used when
     * writing.
     */
    @SerializedName(value = "crowdFundingAwardId", alternate = "crowdfundingAwardId")
    private String  crowdFundingAwardId;
    private int orderType;
    private int csLimitType;// 售后限制状态
    private String csOrderDetailId;//售后ID


    public String getApplyId() {
        return applyId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getCouponId() {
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

    public String getCsDetailOrderId() {
        return csDetailOrderId;
    }
    public int getCsLimitType() {
        return csLimitType;
    }

    public String getCsOrderDetailId() {
        return csOrderDetailId;
    }

    public int getDeductionPointAmount() {
        return deductionPointAmount;
    }

    public int getDelayReceive() {
        return delayReceive;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the stored row kind untouched; the multi-item adapter calls this to pick the layout
     * for this order's row.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLogisticsFee() {
        return logisticsFee;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getOrderDetailCSStatus() {
        return orderDetailCSStatus;
    }

    public int getOrderDetailCSType() {
        return orderDetailCSType;
    }

    /**
     * Returns orderDetailList, which stays separate from productList; the class never copies one
     * into the other.
     */
    public List<SKUBo> getOrderDetailList() {
        return orderDetailList;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public List<SKUBo> getProductList() {
        return productList;
    }

    public int getProductPriceTotal() {
        return productPriceTotal;
    }

    public int getReceivePoint() {
        return receivePoint;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getRejectedCsDetailOrderId() {
        return rejectedCsDetailOrderId;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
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

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(int couponId) {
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

    public void setCsDetailOrderId(String csDetailOrderId) {
        this.csDetailOrderId = csDetailOrderId;
    }

    public void setCsLimitType(int csLimitType) {
        this.csLimitType = csLimitType;
    }

    public void setCsOrderDetailId(String csOrderDetailId) {
        this.csOrderDetailId = csOrderDetailId;
    }

    public void setDeductionPointAmount(int deductionPointAmount) {
        this.deductionPointAmount = deductionPointAmount;
    }

    public void setDelayReceive(int delayReceive) {
        this.delayReceive = delayReceive;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Only way to change the row kind. getItemType reads the field each time it is called, so a
     * later change takes effect the next time the adapter asks.
     */
    public void setItemType(int type) {
        this.type = type;
    }

    public void setLogisticsFee(int logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderDetailCSStatus(int orderDetailCSStatus) {
        this.orderDetailCSStatus = orderDetailCSStatus;
    }

    public void setOrderDetailCSType(int orderDetailCSType) {
        this.orderDetailCSType = orderDetailCSType;
    }

    public void setOrderDetailList(List<SKUBo> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Changing orderStatus leaves the row kind as it was.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductList(List<SKUBo> productList) {
        this.productList = productList;
    }

    public void setProductPriceTotal(int productPriceTotal) {
        this.productPriceTotal = productPriceTotal;
    }

    public void setReceivePoint(int receivePoint) {
        this.receivePoint = receivePoint;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRejectedCsDetailOrderId(String rejectedCsDetailOrderId) {
        this.rejectedCsDetailOrderId = rejectedCsDetailOrderId;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

}
