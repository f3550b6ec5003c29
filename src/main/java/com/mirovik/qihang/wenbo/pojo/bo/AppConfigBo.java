package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * One configuration entry: text is its key, value its content (often JSON).
 */
public class AppConfigBo {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
