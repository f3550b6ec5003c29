/*
 * Wraps a list of TopicBo for a topic detail listing. Both data and Data.list start as empty
 * objects, so getData().getList() is non-null on a fresh instance, and only setData(null) or
 * setList(null) makes them null. Data.toString tries PatchProxy first and then prints the list.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;

import java.util.ArrayList;

/**
 * 话题详情列表
 */

public class TopicDetailListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built during construction with this instance as the enclosing object of the inner Data.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each Data gets its own empty ArrayList, so two Data objects share a list only when
         * setList hands both the same one.
         */
        private ArrayList<TopicBo> list = new ArrayList<>();

        public ArrayList<TopicBo> getList() {
            return list;
        }

        public void setList(ArrayList<TopicBo> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12349,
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
