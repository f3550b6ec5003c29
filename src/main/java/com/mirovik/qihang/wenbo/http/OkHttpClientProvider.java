package com.mirovik.qihang.wenbo.http;

import com.blankj.utilcode.util.Utils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Hands out the app's one OkHttpClient, so the server calls, downloads and the chat socket share
 * its connections and its response cache. The cache lets requests that carry
 * "Cache-Control: max-stale" be answered from an earlier response.
 */
public class OkHttpClientProvider {

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static OkHttpClient sClient;

    public OkHttpClient get() {
        synchronized (OkHttpClientProvider.class) {
            if (sClient == null) {
                sClient = new OkHttpClient.Builder()
                        .cache(new Cache(new File(Utils.getApp().getCacheDir(), "http"), CACHE_SIZE))
                        .build();
            }
            return sClient;
        }
    }
}
