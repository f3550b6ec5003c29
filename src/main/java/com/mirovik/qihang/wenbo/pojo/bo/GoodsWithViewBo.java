/*
 * Row model for a multi-type list. getItemType tells a MultiItemEntity adapter which layout to
 * use, and each row carries an optional product and a view-time string.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class GoodsWithViewBo implements MultiItemEntity {
    public static final int DATE = 10001;
    public static final int GOODS = 1000;
    public static final int GOODS_BOTTOM = 1002;
    public static final int GOODS_UNGROUP = 1003;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as 1003, the same value as GOODS_UNGROUP, so a row whose type is never set reports
     * that type; the literal does not follow changes to the constant.
     */
    private int itemType = 1003;
    private SKUBo product;
    private String viewTime;

    public GoodsWithViewBo() {
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public SKUBo getProduct() {
        return this.product;
    }

    public String getViewTime() {
        return this.viewTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProduct(SKUBo skuBo) {
        this.product = skuBo;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
