/*
 * Carries a CulturalElementBo list under a static DataBean that is read-only from here, accessed
 * as no.getData().getList().
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo;

import java.util.List;

public class CulturalElementListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * No setter exists and nothing here writes this field, so it stays null unless assigned
         * from elsewhere.
         */
        private List<CulturalElementBo> list;

        public List<CulturalElementBo> getList() { return list; }
    }
}
