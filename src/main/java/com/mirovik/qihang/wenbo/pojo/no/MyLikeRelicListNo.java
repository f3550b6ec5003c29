/*
 * Holds the user's liked relics as a BaseNo wrapper whose Data object pairs a CollectionBo list
 * with a total count. Data's toString first defers to the Robust PatchProxy.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo;

import java.util.List;

public class MyLikeRelicListNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CollectionBo> list;
        /**
         * Kept apart from list and defaults to 0, so it may differ from the number of entries
         * actually held.
         */
        private int total;

        public List<CollectionBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CollectionBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Defined on Data, not on the outer class.
         */
        @Override
        public String toString() {
            // A supporting patch's string is returned in place of the default text.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12336, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // An empty list with total 0 prints as Data{list=[], total=0}.
            return "Data{" +
                    "list=" + list +
                    ", total=" + total +
                    '}';
        }
    }
}
