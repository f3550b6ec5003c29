package com.mirovik.qihang.wenbo.jsbridge;

import java.util.Map;

/**
 * Holds a single bridge call and its result. Every field keeps its Java default (null, 0 or false)
 * until it is set.
 */
public class JsCallData {
    private String name;

    private Map<String, Object> params;

    private String payload;

    private boolean success;
    private int code;
    private int status;
    private String message;

    public JsCallData(){}
    /**
     * With only a name set, params and payload stay null and success stays false.
     */
    public JsCallData(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
