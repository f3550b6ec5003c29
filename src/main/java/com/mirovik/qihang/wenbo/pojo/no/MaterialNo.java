package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.ItemBo;
import java.util.List;

/**
 * One page of the materials related to a relic.
 */
public class MaterialNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ItemBo> list;

        public List<ItemBo> getList() {
            return list;
        }
    }
}
