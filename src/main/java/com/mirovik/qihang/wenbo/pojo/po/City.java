package com.mirovik.qihang.wenbo.pojo.po;

import java.util.List;

/**
 * 市
 */
public class City {
    private String name;
    private List<Area> children;

    public String getName() {
        return name;
    }

    public List<Area> getChildren() {
        return children;
    }
}
