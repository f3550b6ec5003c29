/*
 * Holds the categories at data.list as KeyIntValueItemBo entries, while KeyValueTopicListNo uses
 * its own nested item type; both levels stay null until a deserializer sets them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo;
import java.util.List;

/**
 * The goods categories as text/value pairs.
 */
public class KeyValueGoodsListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<KeyIntValueItemBo> list;

        public List<KeyIntValueItemBo> getList() {
            return list;
        }
    }
}
