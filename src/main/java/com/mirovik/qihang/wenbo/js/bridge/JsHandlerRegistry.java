package com.mirovik.qihang.wenbo.js.bridge;

/**
 * Lets native handlers be registered by name for page scripts to call.
 */
public interface JsHandlerRegistry {

    /**
     * 注册供 JS调用的 Android API
     *
     * @param apiName 方法名称
     * @param jsCallback 接口实现
     */
    void registerHandler(String apiName, JsCallback jsCallback);
}
