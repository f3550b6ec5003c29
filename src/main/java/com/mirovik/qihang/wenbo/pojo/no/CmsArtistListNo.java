/*
 * Carries one page of artists as a Data payload under the BaseNo envelope, with a CmsArtistBo list
 * and an int total, reached as no.getData().getList().
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;

import java.util.List;

/** 艺术家列表 */
public class CmsArtistListNo extends BaseNo {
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
        private List<CmsArtistBo> list;
        /**
         * Stays 0 when never set, so a zero total cannot tell an empty result from a missing
         * value; the list instead stays null.
         */
        private int total;

        public List<CmsArtistBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CmsArtistBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
