/*
 * Reads the artist from data.artist as a GoodsClassifyBo, the type GoodsClassify2No reads from
 * data.data; both fields stay null unless deserialization sets them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;

/**
 * The artist who offers a customization service.
 */
public class MasterInfoNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private GoodsClassifyBo artist;

        public GoodsClassifyBo getArtist() {
            return artist;
        }
    }
}
