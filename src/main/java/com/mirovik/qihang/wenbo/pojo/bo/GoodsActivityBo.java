/*
 * Holds an int price and two strings named origin and diy. No defaults are set, so an unset price
 * reads 0 and the strings read null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class GoodsActivityBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int price;
    private String origin;
    private String diy;

    public String getDiy() {
        return diy;
    }

    public String getOrigin() {
        return origin;
    }

    public int getPrice() {
        return price;
    }

    public void setDiy(String diy) {
        this.diy = diy;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
