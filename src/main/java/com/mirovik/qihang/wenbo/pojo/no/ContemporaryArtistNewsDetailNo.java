/*
 * Carries one artist news item: Data holds a single ContemporaryArtistNewsBo under the name data,
 * alongside an int total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo;

/** 艺术家 - 动态详情 no */
public class ContemporaryArtistNewsDetailNo extends BaseNo {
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
         * Has the same name as the outer field, so the item is reached with
         * no.getData().getData(); it is null until set, while total defaults to 0.
         */
        private ContemporaryArtistNewsBo data;
        private int total;

        public ContemporaryArtistNewsBo getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }

        public void setData(ContemporaryArtistNewsBo data) {
            this.data = data;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
