/*
 * Holds the filter categories for collections as six parallel CollectionFilterBo lists: dynasty,
 * material, source, tag, usage and value level. Each list has its own getter and setter and none
 * depends on another, so a caller can read one category while the rest stay null. Data is a static
 * nested class here, so it can be built without an outer CollectionFilterNo instance.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionFilterBo;

import java.util.List;

/** 藏品筛选类别 */
public class CollectionFilterNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, unlike the inner Data classes of the neighbouring responses, so new
     * CollectionFilterNo.Data() works on its own.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every list field starts null; an absent category stays null rather than empty, so check
         * it before iterating.
         */
        private List<CollectionFilterBo> dynastyList;
        private List<CollectionFilterBo> materialList;
        private List<CollectionFilterBo> sourceList;
        private List<CollectionFilterBo> tagList;
        private List<CollectionFilterBo> usageList;
        private List<CollectionFilterBo> valueLevelList;

        public List<CollectionFilterBo> getDynastyList() {
            return dynastyList;
        }

        public List<CollectionFilterBo> getMaterialList() {
            return materialList;
        }

        public List<CollectionFilterBo> getSourceList() {
            return sourceList;
        }

        public List<CollectionFilterBo> getTagList() {
            return tagList;
        }

        public List<CollectionFilterBo> getUsageList() {
            return usageList;
        }

        public List<CollectionFilterBo> getValueLevelList() {
            return valueLevelList;
        }

        public void setDynastyList(List<CollectionFilterBo> dynastyList) {
            this.dynastyList = dynastyList;
        }

        public void setMaterialList(List<CollectionFilterBo> materialList) {
            this.materialList = materialList;
        }

        public void setSourceList(List<CollectionFilterBo> sourceList) {
            this.sourceList = sourceList;
        }

        public void setTagList(List<CollectionFilterBo> tagList) {
            this.tagList = tagList;
        }

        public void setUsageList(List<CollectionFilterBo> usageList) {
            this.usageList = usageList;
        }

        public void setValueLevelList(List<CollectionFilterBo> valueLevelList) {
            this.valueLevelList = valueLevelList;
        }
    }
}
