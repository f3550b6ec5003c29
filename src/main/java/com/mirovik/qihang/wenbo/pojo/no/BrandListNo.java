/*
 * Response entity for the brand list: its data holds a list of BrandBo and an int total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo;

import java.util.List;

/**
 * 品牌列表实体
 */
public class BrandListNo extends BaseNo {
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
        private List<BrandBo> list;
        /**
         * total defaults to 0 when unset and is stored apart from list, so it can differ from
         * list.size().
         */
        private int total;

        public List<BrandBo> getList() {
            return list;
        }

        public void setList(List<BrandBo> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
