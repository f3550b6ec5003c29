/*
 * Holds the search page's hot-search recommendation response: a BaseNo wrapper whose Data object
 * carries a list of DictionaryTypeBo and a list of DictionaryBo, read and written through plain
 * accessors.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo;

import java.util.List;

/**
 * @description 搜索页热搜推荐数据
 *
 */
public class HotRecommendNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The name data repeats one level down: the outer getData returns Data, and Data's own
         * getData returns this list, so callers reach it as no.getData().getData().
         */
        private List<DictionaryTypeBo> data;
        /**
         * Separate from data above; the two lists are stored independently and nothing links their
         * entries.
         */
        private List<DictionaryBo> list;

        public List<DictionaryTypeBo> getData() {
            return data;
        }

        public List<DictionaryBo> getList() {
            return list;
        }

        public void setData(List<DictionaryTypeBo> data) {
            this.data = data;
        }

        public void setList(List<DictionaryBo> list) {
            this.list = list;
        }
    }
}
