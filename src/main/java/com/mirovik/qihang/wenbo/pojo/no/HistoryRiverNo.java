/*
 * Holds a total and a CollectionBo list, both public fields inside Data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo;

import java.util.List;

public class HistoryRiverNo extends BaseNo{
    public Data data;

    public static class Data{
        public int total;
        public List<CollectionBo> list;
    }
}
