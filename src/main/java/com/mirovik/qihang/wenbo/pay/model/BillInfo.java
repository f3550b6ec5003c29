/*
 * Read-only holder for a single payment string, set once in the constructor.
 */
package com.mirovik.qihang.wenbo.pay.model;

/**
 * 支付账单：预下单接口返回的支付参数，原样交给支付渠道
 */
public class BillInfo {
    private String info;

    public BillInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
