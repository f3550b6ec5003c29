package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;

/**
 * The relic recommended for the day.
 */
public class DailyRecommendNo extends BaseNo {
    public Data data;

    public static class Data {
        public CollectionDetailBo item;
    }
}
