/*
 * Carries a page of goods: Data holds a GoodsBo list and a total count.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;

import java.util.List;

public class GoodsListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This non-static inner class is tied to an enclosing GoodsListNo.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0 when never set.
         */
        private int total;
        private List<GoodsBo> list;

        public int getTotal() {
            return total;
        }

        public List<GoodsBo> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the given list itself, so later changes by the caller show through getList.
         */
        public void setList(List<GoodsBo> list) {
            this.list = list;
        }
    }
}
