/*
 * Wraps a paged list of TopicOrSubjectBo entries with an int total. The list lives in the field
 * infoList but is exposed through getList and setList, and toString prints it under the name
 * infoList. Data.toString tries PatchProxy first, then prints infoList and total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicOrSubjectBo;

import java.util.List;

public class UserBlogListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData, so reading the list on a fresh instance throws NullPointerException.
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

        /**
         * Not derived from infoList; it is set on its own and defaults to 0.
         */
        private int total;
        private List<TopicOrSubjectBo> infoList;

        /**
         * Returns infoList; the accessor names differ from the field name.
         */
        public List<TopicOrSubjectBo> getList() {
            return infoList;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<TopicOrSubjectBo> infoList) {
            this.infoList = infoList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12355,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prints infoList before total, the reverse of the field order.
            return "Data{" +
                    "infoList=" + infoList +
                    ", total=" + total +
                    '}';
        }
    }
}
