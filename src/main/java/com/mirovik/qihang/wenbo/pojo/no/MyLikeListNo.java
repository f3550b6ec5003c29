/*
 * Holds the user's liked items as a BaseNo wrapper whose Data object pairs a TopicOrSubjectBo
 * list, named infoList rather than list, with a total count. Data's toString checks the Robust
 * PatchProxy first and otherwise prints both fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicOrSubjectBo;

import java.util.List;

/**
 * @description 我喜欢
 *
 */
public class MyLikeListNo extends BaseNo {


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
        /**
         * Named infoList here, while the other list wrappers in this package name their list field
         * list.
         */
        private List<TopicOrSubjectBo> infoList;
        /**
         * Not computed from infoList; defaults to 0.
         */
        private int total;

        public List<TopicOrSubjectBo> getInfoList() {
            return infoList;
        }

        public int getTotal() {
            return total;
        }

        public void setInfoList(List<TopicOrSubjectBo> infoList) {
            this.infoList = infoList;
        }

        public void setTotal(int total) {
            this.total = total;
        }
        /**
         * Only Data overrides toString, so the outer wrapper prints with the inherited version.
         */
        @Override
        public String toString() {
            // If a loaded patch supports this call, its string result is returned directly.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12335, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For example, two liked items give Data{infoList=[...], total=2}.
            return "Data{" +
                    "infoList=" + infoList +
                    ", total=" + total +
                    '}';
        }
    }
}
