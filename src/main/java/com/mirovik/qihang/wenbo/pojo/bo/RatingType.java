/*
 * Maps each rating level from 0 to 5 to a float score and a label, with static lookups by score or
 * by label that scan values() in declaration order and return null when nothing matches. Before
 * its loop, each lookup lets PatchProxy.proxy return a result through the shared static
 * changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 评级类型
 *
 */
public enum  RatingType {
    //评级类型
    ZERO(0f,"待评价"),
    ONE(1f, "非常差"),
    TWO(2f,"差"),
    THREE(3f,"一般"),
    FOUR(4f,"满意"),
    FIVE(5f,"非常满意");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no setters, so the score and label stay fixed after construction and the lookups
     * always see the values declared above.
     */
    private float value;
    private String unitName;

    RatingType(float value, String unitName) {
        this.value = value;
        this.unitName = unitName;
    }

    public static String getRatingNameByValue(float value){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 11913, new Class[]{float.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        for (RatingType ratingType : values()) {
            // Uses exact float equality. 3f matches THREE, but 3.5f or a computed 2.9999f matches
            // nothing and yields null, so callers should pass whole-number scores.
            if (value == ratingType.value) {
                return ratingType.unitName;
            }
        }
        return null;
    }

    public static RatingType getRatingTypeByName(String name){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11912, new Class[]{String.class}, RatingType.class);
        if(proxyResult.isSupported){
            return (RatingType) proxyResult.result;
        }
        for (RatingType ratingType : values()) {
            // TextUtils.equals is null-safe and no label is null, so a null name returns null
            // instead of throwing.
            if (TextUtils.equals(name, ratingType.unitName)) {
                return ratingType;
            }
        }
        return null;
    }

    public String getUnitName() {
        return unitName;
    }

    public float getValue() {
        return value;
    }
}
