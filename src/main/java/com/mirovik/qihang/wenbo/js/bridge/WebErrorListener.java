/*
 * Receives WebView resource load errors with the failing request and its WebResourceError.
 */
package com.mirovik.qihang.wenbo.js.bridge;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebErrorListener {

    void onReceivedError(WebView view, WebResourceRequest request,WebResourceError error);
}
