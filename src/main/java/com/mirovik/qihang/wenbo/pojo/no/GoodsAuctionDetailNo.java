/*
 * Holds an auction item's detail: Data pairs a GoodsAuctionBo with an ArrayList of MediaBo, each
 * with a getter and a setter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;

import java.util.ArrayList;

public class GoodsAuctionDetailNo extends BaseNo {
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
         * This is named data like the outer field, so reading the auction item takes
         * getData().getData().
         */
        private GoodsAuctionBo data;
        /**
         * It is typed as ArrayList rather than List, so setMedia accepts only ArrayList instances.
         */
        private ArrayList<MediaBo> media;

        public GoodsAuctionBo getData() {
            return data;
        }

        public ArrayList<MediaBo> getMedia() {
            return media;
        }

        public void setData(GoodsAuctionBo data) {
            this.data = data;
        }

        public void setMedia(ArrayList<MediaBo> media) {
            this.media = media;
        }
    }
}
