/*
 * Holds the WeChat payment fields with getters only. timestamp is a long and the others are
 * strings; a field that is never set reads as null or 0.
 */
package com.mirovik.qihang.wenbo.pay.model;

/**
 * 微信支付参数，由预下单返回的 parameter 解析
 */
public class WXBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private long timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
