/*
 * Sends strings over the bridge and calls named handlers with a callback.
 */
package com.mirovik.qihang.wenbo.js.bridge;

public interface JsBridge {

    void send(String data);

    void callHandler(String method, JsCallback callback);

}
