/*
 * Carries a page of GoodsWithViewBo items with a total count, both inside Data with getters and
 * setters.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo;

import java.util.List;

public class GoodsWithViewListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, an instance needs an enclosing GoodsWithViewListNo.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0; it is not derived from the list.
         */
        private int total;
        private List<GoodsWithViewBo> list;

        public int getTotal() {
            return total;
        }

        public List<GoodsWithViewBo> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setList(List<GoodsWithViewBo> list) {
            this.list = list;
        }
    }
}
