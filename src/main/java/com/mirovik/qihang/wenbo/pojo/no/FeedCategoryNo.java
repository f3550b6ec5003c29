/*
 * Maps data.list to the categories; both the outer data and the list stay null unless
 * deserialization fills them, so callers check each level.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.FeedCategoryBo;
import java.util.List;

/**
 * The forum topic categories.
 */
public class FeedCategoryNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FeedCategoryBo> list;

        public List<FeedCategoryBo> getList() {
            return list;
        }
    }
}
