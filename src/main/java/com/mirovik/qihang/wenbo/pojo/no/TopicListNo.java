/*
 * Wraps a topic list response: the outer class stores a Data, and Data holds a List of TopicBo.
 * Data.toString offers the call to PatchProxy through its own static changeQuickRedirect and
 * returns the redirected string when isSupported is true; otherwise it prints list.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;

import java.util.List;

/**
 * 话题列表
 */

public class TopicListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts null, so getData().getList() throws NullPointerException until setData is called.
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
         * Stored by reference in setList, so changes to the caller's list show through getList.
         */
        private List<TopicBo> list;

        public List<TopicBo> getList() {
            return list;
        }

        public void setList(List<TopicBo> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12351,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Data{" +
                    "list=" + list +
                    '}';
        }
    }
}
