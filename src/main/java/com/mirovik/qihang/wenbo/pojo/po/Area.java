package com.mirovik.qihang.wenbo.pojo.po;

/**
 * 区
 */
public class Area {
    private String name;

    public String getName() {
        return name;
    }
}
