/*
 * Holds the auctions at data.data as a concrete ArrayList, so callers get ArrayList methods
 * without a cast; both levels stay null until a deserializer sets them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.GoodsAuctionBo;
import java.util.ArrayList;

/**
 * A page of auctions.
 */
public class GoodsAuctionListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<GoodsAuctionBo> data;

        public ArrayList<GoodsAuctionBo> getData() {
            return data;
        }
    }
}
