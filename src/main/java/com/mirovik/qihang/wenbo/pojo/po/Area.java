/*
 * Leaf of the Province, City, Area tree: a name and a code, with no children.
 */
package com.mirovik.qihang.wenbo.pojo.po;

/**
 * 区
 */
public class Area {
    private String name;
    // 行政区划代码，地址接口按代码保存
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
