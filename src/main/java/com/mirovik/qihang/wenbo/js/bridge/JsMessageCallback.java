package com.mirovik.qihang.wenbo.js.bridge;

/**
 * Has a single method, so it can be written as a lambda.
 */
public interface JsMessageCallback {
    /**
     * 接收到js返回值的回调
     * @param data js发送到Android的信息
     */
    void onMessage(String data);
}
