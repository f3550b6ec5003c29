package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * One specification of a goods, e.g. 颜色：红.
 */
public class SpecsBo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
