/*
 * A text block with an exposed content string and a hint used only while editing. Both start as
 * empty strings, so they are non-null unless set to null. Each constructor fixes the item type,
 * and the forms without an item type default to body text.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.model;

import com.google.gson.annotations.Expose;

/**
 * 文字块：标题（itemType 1001）或正文（1000）
 */
public class SummaryMeta extends Meta {

    public static final int TYPE_TEXT = 1;
    public static final int ITEM_TYPE_CONTENT = 1000;

    @Expose
    private String content = "";
    /**
     * 输入框为空时的提示
     */
    private String hint = "";

    public SummaryMeta() {
        this(ITEM_TYPE_CONTENT);
    }

    public SummaryMeta(int itemType) {
        super(TYPE_TEXT, itemType);
    }

    /**
     * Takes hint first, then itemType. The two-string constructor takes content first, then hint.
     */
    public SummaryMeta(String hint, int itemType) {
        this(itemType);
        this.hint = hint;
    }

    public SummaryMeta(String content, String hint) {
        this(ITEM_TYPE_CONTENT);
        this.content = content;
        this.hint = hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public SummaryMeta clone() {
        // Both fields are strings, so the shallow copy shares them with the original.
        return (SummaryMeta) super.clone();
    }
}
