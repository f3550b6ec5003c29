/*
 * Mutable holder for one bridge message. It is sent through the WebView's sendMessage, for example
 * from the startup queue flushed after page load. Fields stay null, zero or false until a setter
 * runs, and no field is checked or validated here.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import java.util.Map;

public class JsCallData {
    /**
     * Name of the handler or action the message targets.
     */
    private String name;

    private String url;

    /**
     * Set on a bridge message that expects a reply; the reply carries it back as responseId.
     */
    private String callbackId;

    /**
     * Null on outgoing calls; it is filled only when this message is a reply.
     */
    private String responseId;

    /**
     * setParams stores the given map reference and getParams returns that same map, so changes
     * made by the caller are visible through both.
     */
    private Map<String, Object> params;

    /**
     * Raw string body, kept separate from the params map.
     */
    private String payload;

    /**
     * Result fields for replies: success defaults to false and code and status to 0, so an unset
     * reply reads as a failure with code 0.
     */
    private boolean success;
    private int code;
    private int status;
    private String message;

    /**
     * Leaves every field unset, including url.
     */
    public JsCallData(){}
    /**
     * With only the page address set, name, params and payload stay null and success stays false.
     */
    public JsCallData(String url){
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
