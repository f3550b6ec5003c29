/*
 * Enumerates after-sales service states, each with an int status code and a Chinese label. Two
 * lookups scan values() in declaration order: one maps a label to its constant, the other maps a
 * code to its label. Both return null when nothing matches. Codes are not contiguous and differ
 * from ordinal(), so SERVICE_CANCEL sits at ordinal 2 but has code -1.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum OrderServiceType {
    SERVICE_NOT_APPLY(0,"未发起售后"),
    SERVICE_APPLY(1,"申请售后"),
    SERVICE_CANCEL(-1,"售后已取消"),
    SERVICE_PROCESSING(2,"处理中"),
    SERVICE_DONE(100,"处理完毕"),
    SERVICE_DENY(101,"被拒绝");



    public static ChangeQuickRedirect changeQuickRedirect;

    public static OrderServiceType getOrderServiceTypeByName(String name){
        // When the object in changeQuickRedirect reports isSupported, its result is returned as is
        // and the scan below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11885, new Class[]{String.class}, OrderServiceType.class);
        if(result.isSupported){
            return (OrderServiceType) result.result;
        }
        // TextUtils.equals compares by content, so "处理中" returns SERVICE_PROCESSING, and the first
        // matching constant wins.
        for(OrderServiceType type:OrderServiceType.values()){
            if(TextUtils.equals(name,type.getName())){
                    return type;
                }
        }
        return null;
    }

    public static String getOrderServiceTypeByName(int value){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11886, new Class[]{int.class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // Matches on the code: for example, 100 gives "处理完毕" and 3 gives null.
        for(OrderServiceType type:OrderServiceType.values()){
            if(value==type.getValue()){
                return type.getName();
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

    OrderServiceType(int status, final String name) {
        this.value = status;
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
