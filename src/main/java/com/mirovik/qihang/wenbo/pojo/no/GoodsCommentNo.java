/*
 * Carries goods comments: Data holds a page of Comment3Bo entries, a total count and a GoodsStaBo
 * in sta, all with getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsStaBo;

import java.util.List;

public class GoodsCommentNo extends BaseNo {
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
        private List<Comment3Bo> list;
        /**
         * Defaults to 0 and is set on its own, with nothing tying it to list.size().
         */
        private int total;
        /**
         * This is a single object kept beside the list, null until setSta is called.
         */
        private GoodsStaBo sta;

        public List<Comment3Bo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public GoodsStaBo getSta() {
            return sta;
        }

        public void setList(List<Comment3Bo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSta(GoodsStaBo sta) {
            this.sta = sta;
        }
    }
}
