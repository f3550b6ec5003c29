/*
 * Holds a customization message list response with two totals, one on the outer class and one
 * inside Data, next to a title and a List of UserCustomizationMessageBo. Nothing here copies one
 * total to the other, so a caller must read whichever one was filled.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationMessageBo;

import java.util.List;

public class UserCustomizationMessageListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Independent of Data.total; setting one leaves the other unchanged, and both default to 0.
     */
    private int total;
    private Data data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class bound to an enclosing instance; its list and title stay null until
     * set.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int total;
        private String title;
        private List<UserCustomizationMessageBo> list;

        public List<UserCustomizationMessageBo> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<UserCustomizationMessageBo> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
