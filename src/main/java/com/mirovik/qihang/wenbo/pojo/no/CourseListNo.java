/*
 * Carries a page of CourseBo entries with a total count under the Data payload, accessed as
 * no.getData().getList().
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo;

import java.util.List;

public class CourseListNo extends BaseNo {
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
         * Null until set, and setList stores the reference as given; total stays 0 unless setTotal
         * is called.
         */
        private List<CourseBo> list;
        private int total;

        public List<CourseBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CourseBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
