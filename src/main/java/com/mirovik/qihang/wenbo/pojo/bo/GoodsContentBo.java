/*
 * Mutable holder for one content entry: a type code, a size code, an alignment, a title, body text
 * and a string-to-string meta map. Each getter returns exactly what was stored, with no
 * validation, so unset strings read as null and unset ints read as 0.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.internal.LinkedTreeMap;
import com.meituan.robust.ChangeQuickRedirect;

public class GoodsContentBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String align;
    private String content;
    /**
     * Typed as Gson's LinkedTreeMap, which keeps insertion order. The setter accepts only that
     * class, so a plain HashMap cannot be passed in.
     */
    private LinkedTreeMap<String, String> meta;
    private int sizeType;
    private String title;
    private int type;

    public GoodsContentBo() {
    }

    public String getAlign() {
        return this.align;
    }

    public String getContent() {
        return this.content;
    }

    public LinkedTreeMap<String, String> getMeta() {
        return this.meta;
    }

    public int getSizeType() {
        return this.sizeType;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMeta(LinkedTreeMap<String, String> meta) {
        this.meta = meta;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
