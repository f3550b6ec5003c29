/*
 * Holds three string fields (data, mode and tab) with plain getters and setters; all are null
 * until set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class ShellBo {
    private String data;// 具体分享内容
    private String mode; // 模式
    /**
     * Free-form string; no allowed values are checked here.
     */
    private String tab; //情况

    public String getData() {
        return data;
    }

    public String getMode() {
        return mode;
    }

    public String getTab() {
        return tab;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }


}
