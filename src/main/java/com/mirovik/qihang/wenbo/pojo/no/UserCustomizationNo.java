/*
 * Carries UserCustomizationBo results in two forms inside Data, a single item under data and a
 * List under list, plus an int total on the outer class. The accessors only store and return
 * values, so whichever of the two the caller did not set stays null.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo;

import java.util.List;

public class UserCustomizationNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;
    /**
     * Lives on the outer class, not inside Data, and defaults to 0.
     */
    private int total;

    public Data getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Shares the name data with the outer field, so getData().getData() reaches this single
         * item.
         */
        private UserCustomizationBo data;
        private List<UserCustomizationBo> list;

        public UserCustomizationBo getData() {
            return data;
        }

        public List<UserCustomizationBo> getList() {
            return list;
        }

        public void setData(UserCustomizationBo data) {
            this.data = data;
        }

        public void setList(List<UserCustomizationBo> list) {
            this.list = list;
        }
    }
}
