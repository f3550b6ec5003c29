/*
 * Carries a page of CreationBo entries and a total, with one-line getters and setters on the inner
 * Data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo;

import java.util.List;

public class CreationListNo extends BaseNo{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    public class Data{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CreationBo> list;
        /**
         * Kept apart from the list: it is 0 when unset, and nothing ties it to the list's size.
         */
        private int total;

        public List<CreationBo> getList() { return list; }

        public int getTotal() { return total; }

        public void setList(List<CreationBo> list) { this.list = list; }

        public void setTotal(int total) { this.total = total; }
    }
}
