/*
 * Leaner detail wrapper with public fields only, read as no.data.item; both are null until
 * assigned.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;

public class CollectionDetailNo extends BaseNo{
    public Data data;

    public static class Data {
        public CollectionDetailBo item;
    }
}
