/*
 * Carries a followed list: Data holds TopicOrSubjectBo items and a total count. Data's toString
 * first asks the Robust PatchProxy for a replacement result and builds its own text only when none
 * is offered.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicOrSubjectBo;

import java.util.List;

public class FollowListNo extends BaseNo{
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
         * This is named getList although the field is infoList; setList pairs with it.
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
        // If the proxy reports isSupported, its result is cast to String and returned, so the text
        // below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12325, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
            return "Data{" +
                    "infoList=" + infoList +
                    ", total=" + total +
                    '}';
        }
    }
}
