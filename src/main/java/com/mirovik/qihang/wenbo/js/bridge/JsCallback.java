package com.mirovik.qihang.wenbo.js.bridge;

/**
 * Has a single method, so it can be written as a lambda.
 */
public interface JsCallback {

    /**
     * Js 回调调用
     *
     * @param data 回调数据
     */
    void onResult(String data);
}
