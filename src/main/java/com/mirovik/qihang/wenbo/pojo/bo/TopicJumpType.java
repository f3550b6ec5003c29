/*
 * Maps a topic's int jump code to a display label and back, with two codes: 0 for built-in and 1
 * for H5. Both lookups first let a PatchProxy patch answer, then scan values() in declaration
 * order, returning the first match or null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum TopicJumpType
{
    /**
     * The label begins with a space. A name lookup must include that space, so "内置话题" without it
     * finds nothing.
     */
    TOPIC_JUMP_TYPE_NATIVE(0, " 内置话题"),
    TOPIC_JUMP_TYPE_H5(1, "H5话题");

    public static ChangeQuickRedirect changeQuickRedirect;

   /*
    code
     */
    private int value;

    /*
    行为类型描述
    */
    private String name;

    TopicJumpType(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

//根据类型值获取类型名称

    public static String getNameByType(int value)
    {
        // A patch that reports isSupported supplies the name and skips the loop.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11954, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        TopicJumpType[] types = values();
        int length = types.length;
        for (int index = 0; index < length; index++)
        {
            TopicJumpType type = types[index];
            // The first constant whose code equals the argument wins: 1 gives "H5话题", and 2 gives
            // null after the loop ends.
            if (value == type.value) return type.name;
        }
        return null;
    }

    public static TopicJumpType getTypeByName(String value)
    {
        // The name lookup has its own patch key and, like the code lookup, returns the patch
        // result when supported.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11953, new Class[]{String.class}, TopicJumpType.class);
        if (proxyResult.isSupported)
        {
            return (TopicJumpType) proxyResult.result;
        }
        TopicJumpType[] types = TopicJumpType.values();
        int length = types.length;
        for (int index = 0; index < length; index++)
        {
            TopicJumpType type = types[index];
            // The comparison is exact: getTypeByName("H5话题") returns TOPIC_JUMP_TYPE_H5, while a
            // null argument matches nothing while both labels are non-null.
            if (TextUtils.equals(value, type.name)) return type;
        }
        return null;
    }

    public String getName()
    {
        return name;
    }

    public int getValue()
    {
        return value;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
