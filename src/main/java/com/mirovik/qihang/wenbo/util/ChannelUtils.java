/*
 * Maps the install channel reported by UMUtils.getChannel to app data. It yields a display value
 * and an image name, both through WBChannel, and a mipmap resource id resolved from that image
 * name through ResourceUtils.getMipmapId. Each method reads the channel again on every call and
 * stores nothing, and each first lets PatchProxy answer through changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.WBChannel;
import com.umeng.commonsdk.utils.UMUtils;

/**
 * 渠道工具类
 */
public class ChannelUtils {

    public static String getChannelName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12886, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String channel = UMUtils.getChannel(context);
        return WBChannel.getValueByName(channel);
    }

    public static int getChannelImageRes(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12887, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String channel = UMUtils.getChannel(context);
        // getIdentifier yields 0 when no mipmap has this name, so an unknown channel image gives 0
        // rather than an exception.
        return ResourceUtils.getMipmapId(WBChannel.getImageByName(channel));
    }

    public static String getChannelImage(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12888, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String channel = UMUtils.getChannel(context);
        // Returns the raw image name, unlike getChannelImageRes, which turns the same name into a
        // resource id.
        return WBChannel.getImageByName(channel);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
