/*
 * Maps data.list to KeywordBo entries; both the wrapper and the list stay null unless filled by
 * deserialization, so callers check each.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.KeywordBo;
import java.util.List;

/**
 * The search keywords.
 */
public class KeywordNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<KeywordBo> list;

        public List<KeywordBo> getList() {
            return list;
        }
    }
}
