/*
 * Describes one shipment for an order: carrier name and id, tracking number, shipping method and
 * status codes, the time tracking data was last fetched, and the list of trace records. It is a
 * plain holder with unchecked getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LogisticsBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private String expressNo;   //物流编号
    private String lastPullTime; //最新的物流获取时间
    private String logisticsId;   //物流ID
    private String logisticsName; //物流名称
    /**
     * Getter and setter pass the same list reference, so a change made through either one is seen
     * by both.
     */
    private List<LogisticsTraceBo> logisticsTracesList; //具体物流记录列表
    /**
     * Int code stored as given; nothing here limits its range.
     */
    private int logisticsType;    //物流方式
    private String orderId;       //订单ID
    /**
     * Int code stored as given; it reads 0 until set and has no range check.
     */
    private int status;           //快递状态

    public String getExpressNo() {
        return expressNo;
    }

    public String getLastPullTime() {
        return lastPullTime;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public List<LogisticsTraceBo> getLogisticsTracesList() {
        return logisticsTracesList;
    }

    public int getLogisticsType() {
        return logisticsType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setLastPullTime(String lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsTracesList(List<LogisticsTraceBo> logisticsTracesList) {
        this.logisticsTracesList = logisticsTracesList;
    }

    public void setLogisticsType(int logisticsType) {
        this.logisticsType = logisticsType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
