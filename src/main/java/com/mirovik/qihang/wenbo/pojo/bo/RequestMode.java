/*
 * Three request modes, each pairing a fixed int code with a lowercase label; with no setters or
 * lookups, the values stay as declared.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public enum RequestMode {

    REFRESHING(1, "refreshing"),
    LOADING(2, "loading"),
    FIRST_REQUEST(3, "first_request"),
    ;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String operate;

    RequestMode(int value, String operate) {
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
