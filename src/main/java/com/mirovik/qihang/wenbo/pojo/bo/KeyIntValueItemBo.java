package com.mirovik.qihang.wenbo.pojo.bo;

import java.io.Serializable;

/**
 * A text with an int value, e.g. a category tab or a month's points.
 */
public class KeyIntValueItemBo implements Serializable {
    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
