/*
 * Receives WebView SSL errors along with the SslErrorHandler used to proceed or cancel.
 */
package com.mirovik.qihang.wenbo.js.bridge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface SslErrorListener {

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
