/*
 * Groups a product id and title with a list of CustomGoodsExtras items, and declares integer
 * item-type codes. The class itself never uses these codes. Its accessors read and replace the
 * fields without checks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class CustomCreativeBo {
    /**
     * Codes run 1000 to 1004, plus 10011; CustomManualBo uses 1005 to 1021, so new codes should
     * avoid both sets.
     */
    public static final int ITEM_TYPE_HEAD = 1000;
    public static final int ITEM_TYPE_GOODS_HEAD = 1001;
    public static final int ITEM_TYPE_GOODS = 1002;
    public static final int ITEM_TYPE_CUSTOM_THEME_HEAD = 1003;
    public static final int ITEM_TYPE_CUSTOM_THEME = 1004;
    public static final int ITEM_TYPE_RELIC_GOODS_HEAD = 10011;

    private int productId;
    private String title;
    private List<CustomGoodsExtras> itemList;


    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object; it is
     * null until set.
     */
    public List<CustomGoodsExtras> getItemList() {
        return itemList;
    }

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public void setItemList(List<CustomGoodsExtras> itemList) {
        this.itemList = itemList;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
