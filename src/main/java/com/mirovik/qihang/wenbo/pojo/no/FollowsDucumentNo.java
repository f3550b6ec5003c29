/*
 * Has the same shape as the follow list: Data keeps TopicOrSubjectBo items under infoList plus a
 * total. Its toString defers to the Robust PatchProxy first and falls back to a plain dump of both
 * fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicOrSubjectBo;

import java.util.List;

public class FollowsDucumentNo extends BaseNo{
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<TopicOrSubjectBo> infoList;
        private int total;

        /**
         * The getter and setter use the name list while the field is infoList.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12326, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
            // This is the fallback when the proxy does not support the call; for infoList null and
            // total 3 it yields Data{infoList=null, total=3}.
            return "Data{" +
                    "infoList=" + infoList +
                    ", total=" + total +
                    '}';
        }
    }
}
