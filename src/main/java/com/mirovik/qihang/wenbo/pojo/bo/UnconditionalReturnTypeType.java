/*
 * Maps the seven-day no-reason return flag to its int codes, which getValue returns: 0 for
 * NONSUPPORT and 1 for SUPPORT.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 是否支持七天无理由退货
 */
public enum UnconditionalReturnTypeType {
    //不支持
    NONSUPPORT(0),
    //支持
    SUPPORT(1);

    private int value;

    UnconditionalReturnTypeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
