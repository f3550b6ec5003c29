package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo;
import java.util.List;

/**
 * Dictionary groups asked for by parentCode (complaint types, refund reasons, categories).
 */
public class ComplaintTypeNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DictionaryTypeBo> data;

        public List<DictionaryTypeBo> getData() {
            return data;
        }
    }
}
