package com.mirovik.qihang.wenbo.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.mirovik.qihang.wenbo.base.BaseWebView;
import com.mirovik.qihang.wenbo.js.bridge.JsBridge;
import com.mirovik.qihang.wenbo.js.bridge.JsCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsHandlerRegistry;
import com.mirovik.qihang.wenbo.js.bridge.JsMessageCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsPageListener;
import com.mirovik.qihang.wenbo.js.bridge.SslErrorListener;
import com.mirovik.qihang.wenbo.js.bridge.WebErrorListener;
import com.mirovik.qihang.wenbo.js.bridge.WebResponseListener;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView
 * <p>
 * 页面加载完成后注入 WebViewJavascriptBridge.js。页面发消息时跳转 wb://__QUEUE_MESSAGE__/，
 * 原生再调 _fetchQueue，页面把消息队列以 wb://return/_fetchQueue/[json] 交回；原生发给页面的消息
 * 交给 _handleMessageFromNative。消息为 JsCallData：name 为处理方法名，payload 为数据，
 * callbackId / responseId 配对一次调用与其回复。
 */
public class WBWebView extends BaseWebView implements JsBridge {

    private static final String RETURN_PREFIX = "wb://return/";
    /**
     * Key in responseCallbacks under which dispatchMessages waits for the page's queue.
     */
    private static final String FETCH_QUEUE = "_fetchQueue";
    /**
     * Matched in onActivityResult to tell this view's file chooser result apart from others.
     */
    private static final int REQUEST_FILE_CHOOSER = 10001;

    private final BridgeWebViewClient bridgeClient;

    /**
     * 页面可调用的原生方法
     */
    private final Map<String, JsHandlerRegistry> handlers = new HashMap<>();

    /**
     * 等待页面回复的回调，按 callbackId 及返回的方法名
     */
    private final Map<String, JsCallback> responseCallbacks = new HashMap<>();

    private final JsHandlerRegistry defaultHandler = new DefaultMessageHandler();

    /**
     * 桥脚本注入前发出的消息；注入后为 null，消息直接发出
     */
    private List<JsCallData> startupMessage = new ArrayList<>();

    /**
     * Pre-incremented, so the first callback id is native_cb_1; ids are unique within one
     * instance.
     */
    private long uniqueId = 0;

    private ValueCallback<Uri[]> filePathCallback;

    public WBWebView(Context context) {
        this(context, null);
    }

    public WBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bridgeClient = new BridgeWebViewClient(this);
        setWebViewClient(bridgeClient);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                if (!(getContext() instanceof Activity)) {
                    // Only an Activity can start the chooser for a result; returning false tells
                    // WebView the callback will not be used.
                    return false;
                }
                if (filePathCallback != null) {
                    // An earlier chooser that is still waiting is answered with null, finishing it
                    // as cancelled before the new callback replaces it.
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    public void setTitleReceiveListener(JsMessageCallback listener) {
        bridgeClient.setTitleListener(listener);
    }

    public void setPageLoadListener(JsPageListener listener) {
        bridgeClient.setPageListener(listener);
    }

    public void setReceivedHttpErrorListener(WebResponseListener listener) {
        bridgeClient.setHttpErrorListener(listener);
    }

    public void setReceivedErrorListener(WebErrorListener listener) {
        bridgeClient.setErrorListener(listener);
    }

    public void setReceivedSslErrorListener(SslErrorListener listener) {
        bridgeClient.setSslErrorListener(listener);
    }

    /**
     * 注册页面可调用的原生方法
     */
    public void addHandler(String name, JsHandlerRegistry handler) {
        if (name != null && handler != null) {
            // Null names or handlers are ignored, and a second handler added for the same name
            // replaces the first.
            handlers.put(name, handler);
        }
    }

    /**
     * 调用页面的全局 JS 函数，以 data 为唯一参数，返回值交给 callback
     */
    public void callJs(String method, String data, final JsCallback callback) {
        if (method == null || method.isEmpty()) {
            return;
        }
        // JSONObject.quote turns the data into a JS string literal, so quotes and backslashes
        // survive, and null data is passed as an empty string. For method foo and data x, the
        // script is foo("x").
        String script = method + "(" + JSONObject.quote(data == null ? "" : data) + ")";
        evaluateJavascript(script, value -> {
            if (callback != null) {
                callback.onResult(value);
            }
        });
    }

    /**
     * 发给页面的默认处理方法
     */
    @Override
    public void send(String data) {
        JsCallData message = new JsCallData();
        // With no name and no callbackId, no reply is expected.
        message.setPayload(data);
        sendMessage(message);
    }

    /**
     * 调用页面注册的处理方法，回复交给 callback
     */
    @Override
    public void callHandler(String method, JsCallback callback) {
        JsCallData message = new JsCallData();
        message.setName(method);
        if (callback != null) {
            // The id goes out with the message and comes back as the responseId of the page's
            // reply.
            String callbackId = "native_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        sendMessage(message);
    }

    public List<JsCallData> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<JsCallData> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void sendMessage(JsCallData message) {
        if (startupMessage != null) {
            // While the list exists, messages are only queued here; setStartupMessage(null)
            // switches to sending them directly.
            startupMessage.add(message);
            return;
        }
        String json = GsonUtils.getInstance().toJson2(message);
        // The JSON is quoted again so the page function receives it as one string argument.
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");";
        // WebView methods must run on its UI thread, so calls from other threads are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * 页面有消息待取：让它把队列交回
     */
    public void handleBridgeCall() {
        // Registered again on every call, since handleReturn removes a callback after using it
        // once.
        responseCallbacks.put(FETCH_QUEUE, this::dispatchMessages);
        evaluateJavascript("WebViewJavascriptBridge." + FETCH_QUEUE + "();", null);
    }

    /**
     * 页面交回的数据：wb://return/方法名/数据
     */
    public void handleReturn(String url) {
        // The url must start with RETURN_PREFIX; a url shorter than the prefix makes substring
        // throw.
        String rest = url.substring(RETURN_PREFIX.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? null : rest.substring(slash + 1);
        JsCallback callback = responseCallbacks.remove(function);
        if (callback != null) {
            callback.onResult(data);
        }
    }

    private void dispatchMessages(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        List<JsCallData> messages = GsonUtils.getInstance().fromJson(json,
                new TypeToken<List<JsCallData>>() {
                }.getType());
        if (messages == null) {
            return;
        }
        for (JsCallData message : messages) {
            if (message.getResponseId() != null) {
                // A reply to callHandler.
                JsCallback callback = responseCallbacks.remove(message.getResponseId());
                // A reply whose id is no longer registered is dropped.
                if (callback != null) {
                    callback.onResult(message.getPayload());
                }
                continue;
            }
            final String callbackId = message.getCallbackId();
            // Each request gets its own reply callback; a request without a callbackId expects no
            // reply, so anything sent to it is dropped.
            JsCallback reply = data -> {
                if (callbackId == null) {
                    return;
                }
                JsCallData response = new JsCallData();
                response.setResponseId(callbackId);
                response.setPayload(data);
                sendMessage(response);
            };
            JsHandlerRegistry handler = message.getName() == null ? null : handlers.get(message.getName());
            if (handler == null) {
                handler = defaultHandler;
            }
            handler.registerHandler(message.getPayload(), reply);
        }
    }

    public void openAppLink(String url) {
        AppLinkHelper.dispatchAppLink(url);
    }

    /**
     * 把页面文件选择的结果交回页面
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult turns the activity result into the Uri array the page expects, or into null
        // for a cancelled result.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a later result or release does not answer the same callback again.
        filePathCallback = null;
    }

    /**
     * 停止加载并放开处理方法与回调
     */
    public void release() {
        stopLoading();
        handlers.clear();
        // Callbacks still waiting for replies are dropped without being called.
        responseCallbacks.clear();
        if (filePathCallback != null) {
            // A pending chooser is finished as cancelled instead of being left waiting.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
