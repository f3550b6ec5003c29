/*
 * Wraps a style group listing: Data pairs an int total with a List of SpecialBo, and the outer
 * class only stores and returns that Data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo;

import java.util.List;

/**
 * 风格分组
 */

public class SpecialListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set separately from list, so it need not equal list.size().
         */
        private int total;
        private List<SpecialBo> list;

        public List<SpecialBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<SpecialBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
