/*
 * Groups filter options: five FilterBo lists by dynasty, material, tag, usage and value level,
 * plus a sourceList of FilterSourceBo items. All fields are public and null until assigned.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.FilterBo;
import com.mirovik.qihang.wenbo.pojo.bo.FilterSourceBo;

import java.util.List;

public class FilterNo extends BaseNo {

    public Data data;

    public static class Data{
        public List<FilterBo> dynastyList;
        public List<FilterBo> materialList;
        public List<FilterBo> tagList;
        public List<FilterBo> usageList;
        public List<FilterBo> valueLevelList;
        public List<FilterSourceBo> sourceList;
    }
}
