package com.mirovik.qihang.wenbo.pojo.po;

import java.util.List;

/**
 * 省，读自 pca.json
 */
public class Province {
    private String name;
    private List<City> children;

    public String getName() {
        return name;
    }

    public List<City> getChildren() {
        return children;
    }
}
