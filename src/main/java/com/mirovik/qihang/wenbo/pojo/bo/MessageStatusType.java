/*
 * Maps order status codes to display labels in both directions by scanning the constants in
 * declaration order. Each lookup first lets an installed Robust patch return its own result. The
 * codes are not contiguous: 0 to 5, then 10 and 11.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum MessageStatusType {
    WAITING_PAY(0,"未付款"),
    PAYED(1,"已付款"),
    SEND(2,"已发货"),
    SENDING(3,"派送中"),
    RECEIVED(4,"已签收"),
    RETURN(5,"退款成功"),
    AGREE_RETURN(10,"同意退换"),
    DENY_RETURN(11,"拒绝退换");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    MessageStatusType(int value, String name ){
        this.value = value;
        this.name = name;
    }

    /**
     * Matches on the display label, not the constant name. An unknown label or null returns null.
     */
    public static MessageStatusType getTypeByName (String name){
        // Robust 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11873, new Class[]{String.class}, MessageStatusType.class);
        if (result.isSupported) {
            return (MessageStatusType) result.result;
        }
        for (MessageStatusType t : MessageStatusType.values()) {
            if(TextUtils.equals(name , t.getName())){
                return t;
            }
        }
        return null;
    }

    /**
     * Despite sharing the name, this overload takes a code and returns the label, not the
     * constant. 10 gives the AGREE_RETURN label, while 7 matches nothing and yields null.
     */
    public static String getTypeByName(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11874, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        for (MessageStatusType t : MessageStatusType.values()) {
            if( value == t.getValue() ){
                return t.getName();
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

    /**
     * Enum constants are single shared instances, so these setters change what both lookups match
     * for every caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
