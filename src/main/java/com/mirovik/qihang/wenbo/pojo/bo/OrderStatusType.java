/*
 * Enumerates order states, each with an int code and a Chinese label. Codes 0 to 4 cover the
 * normal path from unpaid to evaluated, and -1 to -5 cover the return and cancel states. Two
 * lookups scan values() in order, one from label to constant and one from code to label, and each
 * returns null when nothing matches.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum OrderStatusType {
   UNPAID(0,"待付款"),
   PAY(1,"待发货"),
   DELIVERED(2,"已发货"),
   RECEIVED(3,"已签收"),
   EVALUATION(4,"已评价"),
   RETURN(-1,"退货申请"),
   RETURNING(-2,"退货中"),
   RETURNED(-3,"已退货"),
   CANCEL(-4,"取消交易"),
   REVOCATION(-5,"撤销申请");



    public static ChangeQuickRedirect changeQuickRedirect;

    public static OrderStatusType getOrderTypeByName(String name){
       // A supported changeQuickRedirect result replaces the lookup entirely.
       PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11889, new Class[]{String.class}, OrderStatusType.class);
       if(result.isSupported){
           return (OrderStatusType) result.result;
       }
        for(OrderStatusType format:OrderStatusType.values()){
            if(TextUtils.equals(name, format.getName())){
                return format;
            }
        }
        return null;
    }

    public static String getOrderTypeByValue(int value){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11890, new Class[]{int.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // For example, -3 returns "已退货" and 5 returns null. Codes differ from ordinal(), so RETURN
        // sits at ordinal 5 with code -1.
        for(OrderStatusType format:OrderStatusType.values()){
            if(value==format.getValue()){
                return format.getName();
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

    private String name;
    private int value;

    OrderStatusType(int value, final String unitName) {
        this.value = value;
        this.name = unitName;
    }


}
