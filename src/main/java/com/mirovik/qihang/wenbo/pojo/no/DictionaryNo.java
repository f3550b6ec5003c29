package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo;
import java.util.List;

/**
 * Entries of a multi-level dictionary asked for by parentCode.
 */
public class DictionaryNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DictionaryBo> data;

        public List<DictionaryBo> getData() {
            return data;
        }
    }
}
