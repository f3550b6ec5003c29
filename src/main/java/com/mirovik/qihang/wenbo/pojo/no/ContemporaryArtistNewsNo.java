/*
 * Carries a page of artist news: Data holds an ArrayList of ContemporaryArtistNewsBo named data,
 * plus an int total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo;

import java.util.ArrayList;

/**
 * 当代艺术-艺术家动态 no
 */
public class ContemporaryArtistNewsNo extends BaseNo {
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
         * Declared as ArrayList, so setData accepts only that type; reached as
         * no.getData().getData(), it is null until set, unlike total, which starts at 0.
         */
        private ArrayList<ContemporaryArtistNewsBo> data;
        private int total;

        public ArrayList<ContemporaryArtistNewsBo> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }

        public void setData(ArrayList<ContemporaryArtistNewsBo> data) {
            this.data = data;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
