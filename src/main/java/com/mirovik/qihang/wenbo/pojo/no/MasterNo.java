/*
 * Holds a page of masters as a BaseNo wrapper whose Data object pairs a MasterBo list with a total
 * count, both set and read through plain accessors.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;

import java.util.List;

public class MasterNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called.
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
        private List<MasterBo> list;
        /**
         * A separate count, not derived from list.size(); as a primitive int it defaults to 0 when
         * absent.
         */
        private int total;

        public List<MasterBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<MasterBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
