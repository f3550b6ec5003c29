package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A titled section of a goods detail page; bean holds the section's data.
 */
public class CatalogBo {
    private String name;
    private Object bean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }
}
