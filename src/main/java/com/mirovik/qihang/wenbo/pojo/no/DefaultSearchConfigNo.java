/*
 * Keeps the search words two levels deep, at data.data, so callers read getData().getData();
 * nothing here assigns either level, so each stays null until deserialized.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.DefaultSearchConfigBo;
import java.util.List;

/**
 * The default search words shown in the search bar.
 */
public class DefaultSearchConfigNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DefaultSearchConfigBo> data;

        public List<DefaultSearchConfigBo> getData() {
            return data;
        }
    }
}
