package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

/**
 * A dictionary group: key is its code, list its entries.
 */
public class DictionaryTypeBo {
    private String key;
    private List<DictionaryBo> list;

    public String getKey() {
        return key;
    }

    public List<DictionaryBo> getList() {
        return list;
    }
}
