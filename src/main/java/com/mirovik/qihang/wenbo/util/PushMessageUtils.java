/*
 * Handles push events. A received pass-through message only posts an EventBus event, and a removed
 * notification is only logged. For a clicked notification, parseBanner reads the BannerBo under
 * "key2" of the message JSON. Its redirect type picks a page path and parameter on an H5PageBo,
 * and the serialized page is appended to the scheme host and passed to ClipboardUtils.setClipText.
 * onIntentReceived does nothing and, unlike the other handlers, never calls PatchProxy.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5PageBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import org.json.JSONObject;

import com.mirovik.core.annotations.EventBus;

/**
 * Decription: 接受推送消息和点击消息栏相应处理工具类
 */

public class PushMessageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 接收到推送下来的透传消息。
     *
     * @param context
     */
    public static void onMessageReceived(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12868, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only signals through EventBus. The message content is not read here.
        EventBus.post("event_main_message_point_main2");
        LogUtils.d("接收到消息");
    }

    /**
     * 接收通知栏消息的 Intent，目前不做处理。
     *
     * @param context 应用程序Context
     * @param intent  获取消息的Intent
     */
    public static void onIntentReceived(Context context, Intent intent) {
    }

    /**
     * 用户删除了通知栏消息
     * @param context
     * @param intent
     */
    public static void onMessageRemoved(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 12871, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.d("消息被移除");
    }

    /**
     * 通知栏消息被点击后的处理
     * @param context 应用程序Context
     * @param message 推送消息的 JSON 内容
     */
    public static void onMessageClicked(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 12869, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtils.d("消息被点击");
        BannerBo banner = parseBanner(message);
        if (null == banner) {
            // A message that cannot be parsed stops here, so nothing is copied.
            return;
        }
        H5PageBo h5PageBo = new H5PageBo();
        // The Param is created first so that each case below can set its id or name on this page's
        // parameter object.
        h5PageBo.setParams(h5PageBo.new Param());
        //1:文物详情;2:商品详情;4:文章;5:图集;9:跳转H5;10:订单详情;13:消息列表
        switch (banner.getRedirectType()) {
            case 1://文物详情
                h5PageBo.setPath("relicPage");
                h5PageBo.getParams().setId(banner.getRedirectItemId());
                break;
            case 2:// 商品详情
                h5PageBo.setPath("productDetail");
                h5PageBo.getParams().setId(banner.getRedirectItemId());
                break;
            case 4://文章
            case 5://图集
                h5PageBo.setPath("articlePage");
                h5PageBo.getParams().setId(banner.getRedirectItemId());
                break;
            case 9:// 跳转H5
                h5PageBo.setPath("linkPage");
                // The link page carries the target URL in name rather than id.
                h5PageBo.getParams().setName(banner.getRedirectUrl());
                break;
            case 10://订单详情
                h5PageBo.setPath("orderDetail");
                h5PageBo.getParams().setId(banner.getRedirectItemId());
                break;
            case 13://消息列表
                // The message list sets no field of Param.
                h5PageBo.setPath("systemNotify");
                break;
        }
        String json = GsonUtils.getInstance().toJson2(h5PageBo);
        String uri = AppConfig.getSchemeHost() + "/" + json;
        ClipboardUtils.setClipText(uri);
    }


    private static BannerBo parseBanner(String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 12870, new Class[]{String.class}, BannerBo.class);
        if (proxy.isSupported) {
            return (BannerBo) proxy.result;
        }
        // A null message gives null without going through the exception path.
        if (null == message) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message);
            // getJSONObject throws when "key2" is missing or is not an object. That, like any
            // exception while converting to BannerBo, is printed and gives null.
            String key2 = json.getJSONObject("key2").toString();
            return GsonUtils.getInstance().fromJson(key2, BannerBo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
