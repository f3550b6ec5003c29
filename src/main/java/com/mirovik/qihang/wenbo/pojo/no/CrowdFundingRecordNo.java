/*
 * Carries crowdfunding records as a RecordBo list plus a total count, under the inner Data
 * payload.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.RecordBo;

import java.util.List;

/** 众筹记录 */
public class CrowdFundingRecordNo extends BaseNo{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    public class Data{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<RecordBo> list;
        /**
         * Defaults to 0 when unset and is independent of the list, which stays null instead.
         */
        private int total;

        public List<RecordBo> getList() { return list; }
        public int getTotal() { return total; }

        public void setList(List<RecordBo> list) { this.list = list; }
        public void setTotal(int total) { this.total = total; }
    }

}
