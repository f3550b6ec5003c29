/*
 * Response entity for the log list: its data holds a list of Blog2Bo and a total count.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Blog2Bo;

import java.util.List;

/**
 * 日志列表实体
 */
public class Blog2ListNo extends BaseNo {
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
        private List<Blog2Bo> list;
        /**
         * totalCount is kept as a String, so a caller that needs a number has to parse it and deal
         * with text that is empty or not numeric.
         */
        private String totalCount;

        public List<Blog2Bo> getList() {
            return list;
        }

        public void setList(List<Blog2Bo> list) {
            this.list = list;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }

}
