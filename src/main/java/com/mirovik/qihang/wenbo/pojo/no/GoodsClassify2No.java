/*
 * Reads a GoodsClassifyBo from data.data, the same type MasterInfoNo reads from data.artist;
 * either level stays null unless deserialization sets it.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;

/**
 * Detail of a contemporary artwork.
 */
public class GoodsClassify2No extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private GoodsClassifyBo data;

        public GoodsClassifyBo getData() {
            return data;
        }
    }
}
