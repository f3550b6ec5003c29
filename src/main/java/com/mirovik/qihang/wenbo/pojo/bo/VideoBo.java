/*
 * Describes a video by its URL, a cover URL and a long duration, and can be built straight from
 * JSON. objectFromData hands the string to a new Gson instance, which fills the fields by name;
 * every other member is a plain accessor.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String coverUrl;
    private long duration;
    private String url;

    /**
     * Gson matches JSON keys to the field names coverUrl, duration and url, ignores unknown keys
     * and leaves missing ones null or 0; a null or empty string makes it return null rather than
     * throw.
     */
    public static VideoBo objectFromData(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 11966, new Class[]{String.class}, VideoBo.class);
        return proxy.isSupported ? (VideoBo) proxy.result : new Gson().fromJson(json, VideoBo.class);
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
