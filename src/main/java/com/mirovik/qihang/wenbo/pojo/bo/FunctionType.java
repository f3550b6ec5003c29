/*
 * Two operations, each pairing an int code with a lowercase name: COMPLAINT is 1 with "complaint"
 * and DELETE is 2 with "delete". No lookup by code or by name is offered.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public enum FunctionType {

    COMPLAINT(1, "complaint"), DELETE(2, "delete");

    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String operate;

    FunctionType(int value, String operate) {
        this.value = value;
        this.operate = operate;
    }

    public String getOperate() {
        return operate;
    }

    public int getValue() {
        return value;
    }
}
