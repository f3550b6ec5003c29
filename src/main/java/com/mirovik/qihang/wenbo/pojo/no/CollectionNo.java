/*
 * Page of CollectionBo items with a total, exposed as public fields and read as no.data.list and
 * no.data.total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo;

import java.util.List;

public class CollectionNo extends BaseNo{
    public Data data;

    public static class Data {
        public List<CollectionBo> list;
        public int total;
    }
}
