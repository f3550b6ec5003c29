/*
 * Lists the order-list categories, each pairing an int code with a Chinese label read through
 * getValue and getName. ALL takes 99 so it stays clear of the 0 to 3 codes of the single states.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public enum OrderCategoryType {
    ALL(99,"全部"),
    WAIT_PAY(0,"待付款"),
    WAIT_DELIVER(1,"待发货"),
    WAIT_RECEIVE(2,"待收货"),
    WAIT_EVALUATION(3,"待评价");



    public static ChangeQuickRedirect changeQuickRedirect;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    private String name;
    private int value;

    OrderCategoryType(int value, final String name) {
        this.value = value;
        this.name = name;
    }


}
