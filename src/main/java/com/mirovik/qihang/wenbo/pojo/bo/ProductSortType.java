/*
 * Maps each product-list sort option to an int code and a display label, with static lookups that
 * scan values() in declaration order and return null when nothing matches. Each lookup first asks
 * PatchProxy.proxy, through the shared static changeQuickRedirect, whether it can supply a result,
 * and returns that result instead of running its own loop.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 商品类列表排序类型
 *
 */
public enum  ProductSortType {
    //综合排序
    AUTO(0,"综合排序"),
    //价格排序
    PRICE(1,"价格排序"),
    //销量排序
    ORDER_COUNT(2,"销量排序");

    /**
     * Public and static, so one value is shared by all three constants and read by both lookups on
     * every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;
    private String name;

    ProductSortType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static ProductSortType getProductSortTypeByName(String name){
        // When the proxy reports isSupported, its result is cast and returned, and the loop below
        // never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11907, new Class[]{String.class}, ProductSortType.class);
        if(proxyResult.isSupported){
            return (ProductSortType) proxyResult.result;
        }
        for (ProductSortType productSortType : values()) {
            // TextUtils.equals is null-safe, so a null or unknown name fails every comparison and
            // the method returns null rather than throwing.
            if (TextUtils.equals(name, productSortType.name)) {
                return productSortType;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Overloads the String lookup by parameter type: it takes the int code and returns the label.
     * For example, 2 gives the ORDER_COUNT label and 5 gives null.
     */
    public static String getProductSortTypeByName(int value){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11908, new Class[]{int.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        for (ProductSortType productSortType : values()) {
            if (value == productSortType.value) {
                return productSortType.name;
            }
        }
        return null;
    }
}
