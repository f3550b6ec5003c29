/*
 * Carries one category record as a Serializable bean with plain accessors and preset defaults, so
 * an instance built with new already has id 0, reference count 0 and srot 1.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Describe: 碎片广场-分类对象
 */
public class PlazaCategoryBo implements Serializable{
    /**
     * Static, so Java serialization leaves this hook out of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public int getRefCount() {
        return refCount;
    }

    public int getSrot() {
        return srot;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public void setSrot(int srot) {
        this.srot = srot;
    }

    private int categoryId = 0; // 分类id
    private String categoryName = ""; // 分类名称
    /**
     * fragmentType is the only field here without an initializer, so it reads null until set.
     */
    private String fragmentType;
    private int refCount = 0;// 引用数量
    private int srot = 1;// 排序
}
