/*
 * Enumerates two order kinds, common (1) and crowd funding (9), with Chinese labels, and
 * classifies an order number by its first character. The label and code lookups scan values() and
 * return null when nothing matches. isGoodsOrder and isCrowdFundingOrder parse the leading
 * character and compare it with the matching constant's code. Because only one character is read,
 * only single-digit codes can be recognised this way.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum OrderType {
    ORDER_TYPE_COMMON(1, "普通订单"),
    ORDER_TYPE_CROWD_FUNDING(9, "众筹订单");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    public static OrderType getTypeByName(String unitName){
        // When changeQuickRedirect supports this call, its result is returned and the scan is
        // skipped; the same guard opens every static method in this enum.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{unitName}, null, changeQuickRedirect, true, 11893, new Class[]{String.class}, OrderType.class);
        if(result.isSupported){
            return (OrderType) result.result;
        }
        for(OrderType type:OrderType.values()){
            if(TextUtils.equals(unitName,type.getName())){
                return type;
            }
        }
        return null;
    }

    public static String getTypeByName(int value){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11894, new Class[]{int.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        for(OrderType type:OrderType.values()){
            if(value==type.getValue()){
                return type.getName();
            }
        }
        return null;
    }

    // 订单号首位表示订单类型
    public static boolean isGoodsOrder(String orderNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo}, null, changeQuickRedirect, true, 11895, new Class[]{String.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // A null or empty number returns false without parsing, which also keeps substring(0, 1)
        // from throwing on a zero-length string.
        if (orderNo != null && !orderNo.isEmpty()) {
            try {
                // Integer.valueOf parses only the first character. "1803" gives 1 and returns
                // true, and "9001" gives 9 and falls through to false. "A12" or "-1" throws
                // NumberFormatException, which the catch turns into false after printing the stack
                // trace.
                int orderType = Integer.valueOf(orderNo.substring(0, 1));
                if (orderType == ORDER_TYPE_COMMON.getValue()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works like isGoodsOrder but compares with the crowd funding code 9, so "9001" returns true
     * and "1803" returns false.
     */
    public static boolean isCrowdFundingOrder(String orderNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo}, null, changeQuickRedirect, true, 11896, new Class[]{String.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if (orderNo != null && !orderNo.isEmpty()) {
            try {
                int orderType = Integer.valueOf(orderNo.substring(0, 1));
                if (orderType == ORDER_TYPE_CROWD_FUNDING.getValue()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    OrderType(int value, final String unitName) {
        this.value = value;
        this.name = unitName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
