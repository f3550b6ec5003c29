/*
 * Immutable pairing of an emoji's text code with its drawable resource id, both set once in the
 * constructor.
 */
package com.mirovik.qihang.wenbo.widget.emoji.model;

/**
 * 一个表情：文字编码（如 "[微笑]"）和它的图片资源
 */
public class EmojiEntry {
    private final String code;
    private final int resId;

    public EmojiEntry(String code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    public String code() {
        return code;
    }

    public int resId() {
        return resId;
    }
}
