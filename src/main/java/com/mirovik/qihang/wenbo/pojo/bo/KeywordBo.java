package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A search keyword shown as a tag.
 */
public class KeywordBo {
    private String text;
    private String field;

    public String getText() {
        return text;
    }

    public String getField() {
        return field;
    }
}
