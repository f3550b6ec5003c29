/*
 * Answers every bridge call with the fixed text "DefaultHandler response data", ignoring the
 * incoming data; a null callback gets nothing.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import com.mirovik.qihang.wenbo.js.bridge.JsCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsHandlerRegistry;

/**
 * The default default bridge handler
 */
public class DefaultMessageHandler implements JsHandlerRegistry {

    @Override
    public void registerHandler(String data, JsCallback callback) {
        if (callback != null) {
            callback.onResult("DefaultHandler response data");
        }
    }
}
