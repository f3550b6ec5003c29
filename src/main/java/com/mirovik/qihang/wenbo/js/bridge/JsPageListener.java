/*
 * Receives start and finish notifications for a JS page's loading.
 */
package com.mirovik.qihang.wenbo.js.bridge;

public interface JsPageListener {

    /**
     * js页面开始加载
     */
    void onPageStarted();

    /**
     * js页面结束加载
     */
    void onPageFinished();
}
