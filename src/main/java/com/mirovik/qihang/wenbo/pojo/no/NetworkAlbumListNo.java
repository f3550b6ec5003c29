/*
 * Holds the network album list as a BaseNo wrapper whose Data object pairs a NetworkMediaBo list
 * of all albums with a total count, through plain accessors.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.NetworkMediaBo;

import java.util.List;

public class NetworkAlbumListNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs.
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
        /*所有相册*/
        private List<NetworkMediaBo> list;
        /**
         * A separate primitive count, 0 when absent and not derived from list.size().
         */
        private int total;

        public List<NetworkMediaBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the reference given, so later changes by the caller to that list show up here.
         */
        public void setList(List<NetworkMediaBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
