/*
 * Carries a message list: Data holds the message items, a total and an unread total. Both the
 * outer class and Data override toString. Each first hands the call to the Robust PatchProxy and
 * returns its result when supported, otherwise formatting its own fields. The outer text embeds
 * Data's toString through string concatenation.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.FullMessageBo;

import java.util.List;

public class FullMessageNo extends BaseNo{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12327, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation calls data.toString(), or prints null when data is unset.
        return "FullMessageNo{" +
                "data=" + data +
                '}';
    }

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
    public class Data{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are public and also have accessors, so both paths read the same values.
         */
        public int total;
        public int unreadTotal;
        public List<FullMessageBo> list;

        public List<FullMessageBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public int getUnreadTotal() {
            return unreadTotal;
        }

        public void setList(List<FullMessageBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnreadTotal(int unreadTotal) {
            this.unreadTotal = unreadTotal;
        }

        @Override
        public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12328, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
            // For total 5, unreadTotal 2 and no list set, this gives Data{total=5, unreadTotal=2,
            // list=null}.
            return "Data{" +
                    "total=" + total +
                    ", unreadTotal=" + unreadTotal +
                    ", list=" + list +
                    '}';
        }
    }
}
