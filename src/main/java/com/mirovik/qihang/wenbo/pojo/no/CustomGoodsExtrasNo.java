package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras;

/**
 * Extras of a custom goods item in an activity.
 */
public class CustomGoodsExtrasNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CustomGoodsExtras data;

        public CustomGoodsExtras getData() {
            return data;
        }
    }
}
