/*
 * Carries a page of cultural templates: DataBean pairs the template list with a total count, both
 * read through getters and neither given a setter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalTemplateBo;

import java.util.List;

public class CulturalTemplateNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CulturalTemplateBo> list;
        /**
         * Defaults to 0 and is independent of list.size(); nothing here keeps the two in step.
         */
        private int total;

        public List<CulturalTemplateBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
