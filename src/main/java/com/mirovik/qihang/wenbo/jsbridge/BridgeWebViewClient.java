package com.mirovik.qihang.wenbo.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.mirovik.qihang.wenbo.base.BaseWebView;
import com.mirovik.qihang.wenbo.js.bridge.JsMessageCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsPageListener;
import com.mirovik.qihang.wenbo.js.bridge.SslErrorListener;
import com.mirovik.qihang.wenbo.js.bridge.WebErrorListener;
import com.mirovik.qihang.wenbo.js.bridge.WebResponseListener;
import com.mirovik.qihang.wenbo.manager.AppRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * WebViewClient
 */
public class BridgeWebViewClient extends BaseWebView.BaseWebViewClient {

    /**
     * This is the bridge view that owns the return and call handlers and the startup message
     * queue; it is fixed at construction.
     */
    private WBWebView webView;

    private JsMessageCallback titleListener;
    private JsPageListener pageListener;
    private WebErrorListener errorListener;
    private WebResponseListener httpErrorListener;
    private SslErrorListener sslErrorListener;

    public BridgeWebViewClient(WBWebView webView) {
        this.webView = webView;
    }

    public void setTitleListener(JsMessageCallback titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * The whole URL is percent-decoded before any prefix test, so handleReturn receives decoded
     * text. If decoding throws, the original string is used.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Phone links are handled only in this overload. The request overload never checks "tel:",
        // so on API 24+ they reach the base class.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            AppRouter.getInstance().openActivities(view.getContext(), new Intent[]{intent});
            return true;
        }
        if (url.startsWith("wb://return/")) {
            webView.handleReturn(url);
            return true;
        } else if (url.startsWith("wb://")) {
            // The URL itself is not passed; handleBridgeCall is only told that a call arrived.
            webView.handleBridgeCall();
            return true;
        }
        if(AppLinkHelper.isAppLink(url)) {
            webView.openAppLink(url);
            return true;
        }

        // Anything unmatched is left to the base client's decision.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * On API 24+ this applies the same decoding and routing as the string overload, minus "tel:".
     * Below that it defers entirely to the base class.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url;
        if (Build.VERSION.SDK_INT >= 24) {
            url = request.getUrl().toString();
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (url.startsWith("wb://return/")) {
                webView.handleReturn(url);
                return true;
            } else if (url.startsWith("wb://")) {
                webView.handleBridgeCall();
                return true;
            }
            if(AppLinkHelper.isAppLink(url)) {
                webView.openAppLink(url);
                return true;
            }
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
        // Reached on API 24+ when no bridge or app-link pattern matched.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Images are blocked while the page loads, and onPageFinished lifts the block again.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            webView.getSettings().setBlockNetworkImage(true);
        }
        if (pageListener != null) {
            pageListener.onPageStarted();
        }
    }

    /**
     * The script is injected on every finished load, because a new document does not keep scripts
     * injected into the previous one.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //when finish load page, we inject the callbackHelper javascript file to html
        AssetReader.injectScript(view, "WebViewJavascriptBridge.js");

        if (webView != null) {
            webView.getSettings().setBlockNetworkImage(false);
        }
        //if there are any messages need to be send,we send
        if (null != webView.getStartupMessage()) {
            for (JsCallData m : webView.getStartupMessage()) {
                webView.sendMessage(m);
            }
            webView.setStartupMessage(null);
        }
        // The title is reported only after loading ends; it may be null if the page has none.
        if (titleListener != null) {
            titleListener.onMessage(view.getTitle());
        }
        if (pageListener != null) {
            pageListener.onPageFinished();
        }
    }

    /**
     * The base handling runs first, then the optional listener sees the same request and error.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (errorListener != null) {
            errorListener.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (httpErrorListener != null) {
            httpErrorListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * The listener is given the SslErrorHandler after the base class has run.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        if (sslErrorListener != null) {
            sslErrorListener.onReceivedSslError(view, handler, error);
        }
    }


    /**
     * Setting null stops page start and finish notifications.
     */
    public void setPageListener(JsPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setErrorListener(WebErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setHttpErrorListener(WebResponseListener httpErrorListener) {
        this.httpErrorListener = httpErrorListener;
    }

    public void setSslErrorListener(SslErrorListener sslErrorListener) {
        this.sslErrorListener = sslErrorListener;
    }
}
