/*
 * Holds four image strings, l, m, o and s, each starting as an empty string rather than null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String l = "";
    private String m = "";
    private String o = "";
    private String s = "";

    public ImageBo() {
    }

    public String getL() {
        return this.l;
    }

    public String getM() {
        return this.m;
    }

    public String getO() {
        return this.o;
    }

    public String getS() {
        return this.s;
    }

    /**
     * Setters store whatever they receive, so null can still replace an empty default.
     */
    public void setL(String l) {
        this.l = l;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * Sets only o; the other three keep their empty-string defaults.
     */
    public ImageBo(String o) {
        this.o = o;
    }
}
