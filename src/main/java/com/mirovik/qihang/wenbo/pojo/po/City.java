/*
 * Middle level of the Province, City, Area tree: each city carries its districts in children,
 * which stays null until filled.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import java.util.List;

/**
 * 市
 */
public class City {
    private String name;
    // 行政区划代码，地址接口按代码保存
    private String code;
    private List<Area> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<Area> getChildren() {
        return children;
    }
}
