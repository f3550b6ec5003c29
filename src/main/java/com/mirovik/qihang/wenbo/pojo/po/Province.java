/*
 * Top of the Province, City, Area tree; the nested children lists hold all three levels, and with
 * no setters only reflection can fill the fields.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import java.util.List;

/**
 * 省，读自 pca.json
 */
public class Province {
    private String name;
    // 行政区划代码，地址接口按代码保存
    private String code;
    private List<City> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<City> getChildren() {
        return children;
    }
}
