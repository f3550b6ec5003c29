/*
 * Holds one tracking record of a shipment, the element type of the list in LogisticsBo: receiving
 * address and time, an operator code and a remark. All four are strings stored unchecked.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class LogisticsTraceBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private String acceptAddress; //接收货物的地址
    /**
     * The time is text; no parsing or sorting of records happens here.
     */
    private String acceptTime;    //接收货物的时间
    private String opcode;        //操作者编号
    private String remark;        //备注

    public String getAcceptAddress() {
        return acceptAddress;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getOpcode() {
        return opcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setAcceptAddress(String acceptAddress) {
        this.acceptAddress = acceptAddress;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
