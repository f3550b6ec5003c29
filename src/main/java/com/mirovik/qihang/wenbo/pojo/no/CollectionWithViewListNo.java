/*
 * Carries a page of CollectionWithViewBo entries with a total count, read as
 * no.getData().getList() and no.getData().getTotal().
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionWithViewBo;

import java.util.List;

public class CollectionWithViewListNo extends BaseNo {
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
        private List<CollectionWithViewBo> list;
        /**
         * Defaults to 0 until set and is stored apart from the list, so it need not equal
         * list.size(); for example, a page can hold 3 entries while total is 40.
         */
        private int total;

        public List<CollectionWithViewBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CollectionWithViewBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
