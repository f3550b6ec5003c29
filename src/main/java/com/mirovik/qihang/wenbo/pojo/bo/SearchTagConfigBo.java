/*
 * Groups a heading text with its list of SearchTagBo entries; value is null when the JSON has no
 * "value" key.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class SearchTagConfigBo {

    private String text;
    private List<SearchTagBo> value;

    public String getText() {
        return text;
    }

    public List<SearchTagBo> getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(List<SearchTagBo> value) {
        this.value = value;
    }
}
