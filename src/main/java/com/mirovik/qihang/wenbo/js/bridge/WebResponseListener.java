/*
 * Receives HTTP error responses for WebView requests, passing the request and the error
 * WebResourceResponse.
 */
package com.mirovik.qihang.wenbo.js.bridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebResponseListener {

    void onReceivedHttpError(WebView view, WebResourceRequest request,WebResourceResponse response);
}
