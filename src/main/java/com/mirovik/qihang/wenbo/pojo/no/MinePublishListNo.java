/*
 * Holds the user's published items as a BaseNo wrapper whose Data object pairs a MinePublishBo
 * list with a total count, through plain accessors.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo;

import java.util.ArrayList;
import java.util.List;

public class MinePublishListNo extends BaseNo {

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
        private List<MinePublishBo> list;
        /**
         * Stored apart from list and defaults to 0 when never set.
         */
        private int total;

        public List<MinePublishBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The setter accepts only an ArrayList while the getter returns List, so a caller holding
         * another List type must copy it into an ArrayList first.
         */
        public void setList(ArrayList<MinePublishBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }
}
