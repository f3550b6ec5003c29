/*
 * Entity for the filter conditions of the log list. Its data carries seven separate lists of
 * BlogListFilterBo: one each for dynasty, material, source, tag, usage and value level, plus a
 * plain list. Each list has its own accessor pair and nothing links the lists, so any subset of
 * them may be filled.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo;

import java.util.List;

/**
 * 日志列表筛选条件实体
 */
public class BlogListFilterNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A static nested class, so a Data can be built on its own, without an enclosing
     * BlogListFilterNo instance.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every list here is null until set, so callers must check each one separately before use.
         */
        private List<BlogListFilterBo> dynastyList;
        /**
         * The plain list sits beside the named groups and holds the same element type; nothing
         * here ties it to any of them.
         */
        private List<BlogListFilterBo> list;
        private List<BlogListFilterBo> materialList;
        private List<BlogListFilterBo> sourceList;
        private List<BlogListFilterBo> tagList;
        private List<BlogListFilterBo> usageList;
        private List<BlogListFilterBo> valueLevelList;

        public List<BlogListFilterBo> getDynastyList() {
            return dynastyList;
        }

        /**
         * All setters keep the caller's list itself, not a copy, so later changes to that list
         * show through the matching getter.
         */
        public void setDynastyList(List<BlogListFilterBo> dynastyList) {
            this.dynastyList = dynastyList;
        }

        public List<BlogListFilterBo> getList() {
            return list;
        }

        public void setList(List<BlogListFilterBo> list) {
            this.list = list;
        }

        public List<BlogListFilterBo> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<BlogListFilterBo> materialList) {
            this.materialList = materialList;
        }

        public List<BlogListFilterBo> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<BlogListFilterBo> sourceList) {
            this.sourceList = sourceList;
        }

        public List<BlogListFilterBo> getTagList() {
            return tagList;
        }

        public void setTagList(List<BlogListFilterBo> tagList) {
            this.tagList = tagList;
        }

        public List<BlogListFilterBo> getUsageList() {
            return usageList;
        }

        public void setUsageList(List<BlogListFilterBo> usageList) {
            this.usageList = usageList;
        }

        public List<BlogListFilterBo> getValueLevelList() {
            return valueLevelList;
        }

        public void setValueLevelList(List<BlogListFilterBo> valueLevelList) {
            this.valueLevelList = valueLevelList;
        }
    }
}
