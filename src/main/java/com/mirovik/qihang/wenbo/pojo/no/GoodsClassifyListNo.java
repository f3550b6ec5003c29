/*
 * Carries a page of goods categories: Data holds a GoodsClassifyBo list and a total, each with a
 * getter and a setter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;

import java.util.List;

public class GoodsClassifyListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, new instances need an enclosing GoodsClassifyListNo.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0; it is kept separately from list.size() and is not checked against it.
         */
        private int total;
        private List<GoodsClassifyBo> list;

        public int getTotal() {
            return total;
        }

        public List<GoodsClassifyBo> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<GoodsClassifyBo> list) {
            this.list = list;
        }
    }
}
