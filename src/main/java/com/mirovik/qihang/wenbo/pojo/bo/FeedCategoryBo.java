/*
 * Holds one feed category as an id, a name and an int count. The id starts at "0" and the name at
 * an empty string, so both getters return non-null until a setter is passed null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedCategoryBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String categoryId = "0";
    private String categoryName = "";
    private int refCount;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }
}
