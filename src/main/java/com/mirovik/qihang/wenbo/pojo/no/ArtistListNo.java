/*
 * Response entity for the artist list: its data holds an ArrayList of ArtistBo and an int total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ArtistBo;

import java.util.ArrayList;

/**
 * 艺术家列表实体
 */
public class ArtistListNo extends BaseNo {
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
        private ArrayList<ArtistBo> list;
        /**
         * total is stored apart from list; it defaults to 0 when never set and is not kept in step
         * with list.size() here.
         */
        private int total;

        public ArrayList<ArtistBo> getList() {
            return list;
        }

        public void setList(ArrayList<ArtistBo> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
