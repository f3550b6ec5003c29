/*
 * Carries a page of crowdfunding entries as a CrowdFundingBo list with a total, reached through
 * getData().
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;

import java.util.List;

/** 众筹列表 */
public class CrowdFundingListNo extends BaseNo{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setList is called; the setter keeps the caller's list rather than a copy, so
         * edits to that list show through getList.
         */
        private List<CrowdFundingBo> list;
        private int total;

        public List<CrowdFundingBo> getList() { return list; }
        public int getTotal() { return total; }

        public void setList(List<CrowdFundingBo> list) { this.list = list; }

        public void setTotal(int total) { this.total = total; }
    }
}
