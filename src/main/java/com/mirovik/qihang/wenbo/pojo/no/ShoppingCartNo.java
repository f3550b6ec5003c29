/*
 * Carries a shopping cart response as a Data object holding an int isNew, a String timestamp, a
 * List of SKUBo under invalidSkuList and a List of ShoppingCartBo under sku. Every member is a
 * plain accessor with no checks, so the Data and each list stay null until set.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShoppingCartBo;

import java.util.List;

/**
 * 购物车列表
 */

public class ShoppingCartNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data belongs to an enclosing ShoppingCartNo instance.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Kept as an int rather than a boolean, and defaults to 0 when never set.
         */
        private int isNew;
        /**
         * Kept as text; nothing here parses or compares it.
         */
        private String timestamp;
        private List<SKUBo> invalidSkuList;
        private List<ShoppingCartBo> sku;

        public List<SKUBo> getInvalidSkuList() {
            return invalidSkuList;
        }

        public int getIsNew() {
            return isNew;
        }

        public List<ShoppingCartBo> getSku() {
            return sku;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setInvalidSkuList(List<SKUBo> invalidSkuList) {
            this.invalidSkuList = invalidSkuList;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getSku.
         */
        public void setSku(List<ShoppingCartBo> sku) {
            this.sku = sku;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
