/*
 * Maps message category codes 1 to 4 to display labels and back. A Robust patch may answer first;
 * otherwise each lookup is a linear scan over values() that returns the first match. The codes
 * correspond to the messageType values noted on Message2Bo.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum MessageType {
    MESSAGE_NOTICE(1,"公告"),
    MESSAGE_ACTIVITY(2,"活动通知"),
    AUDIT_ORDER(3,"订单信息通知"),
    AUDIT_VIRTUAL_ASSETS(4,"虚拟资产变更通知");

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private int value;

    MessageType(int value,String name ){
        this.value = value;
        this.name = name;
    }

    /**
     * Compares against the label text. A label that matches no constant, or null, gives null.
     */
    public static MessageType getAuditTypeByName (String name){
        // Robust 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11877, new Class[]{String.class}, MessageType.class);
        if (result.isSupported) {
            return (MessageType) result.result;
        }
        for (MessageType t : MessageType.values()) {
            if(TextUtils.equals(name , t.getName())){
                return t;
            }
        }
        return null;
    }

    /**
     * Returns the label for a code rather than the constant. Any code outside 1 to 4, including 0,
     * gives null.
     */
    public static String getAuditTypeByName(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11878, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        for (MessageType t : MessageType.values()) {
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
     * Mutates the shared constant, which changes the results of both lookups for every caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
