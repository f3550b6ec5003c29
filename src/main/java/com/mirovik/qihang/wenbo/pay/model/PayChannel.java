/*
 * Maps each payment channel to its numeric code and display name, from 0 for unpaid through 3 for
 * other.
 */
package com.mirovik.qihang.wenbo.pay.model;

/**
 * 支付渠道，value 为预下单和订单中的 payChannel
 */
public enum PayChannel {
    NONE(0, "未支付"),
    WECHAT(1, "微信"),
    ALI(2, "支付宝"),
    OTHER(3, "其他支付");

    private int value;
    private String name;

    PayChannel(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
