/*
 * One choice of a SKU option with its name, value and pick status. Every field can be set, so the
 * status can be updated in place as the user picks choices.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * One choice of a SKU option: status 1 picked, 0 pickable, -1 not available.
 */
public class SKUAttrBo {
    private String name;
    private String value;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
