/*
 * Holds a diy text with an int price and type, behind getters and setters that store values
 * exactly as given, with no range checks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class CulturalDiyBo {
    /**
     * Static, so Gson skips it when parsing or writing this object, and all instances share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String diy;
    private int price;

    private int type;

    public String getDiy() {
        return diy;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setDiy(String diy) {
        this.diy = diy;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }
}
