/*
 * Holds one text item: its content, two int codes (type and sizeType) and an align string, each
 * with a plain getter and setter and no validation. content and align start null, and both ints
 * start at 0.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class TextBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;
    /**
     * Any int is accepted for type and sizeType; this class gives no meaning to their values.
     */
    private int type;
    private int sizeType;
    private String align;

    public String getAlign() {
        return this.align;
    }

    public String getContent() {
        return this.content;
    }

    public int getSizeType() {
        return this.sizeType;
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

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
