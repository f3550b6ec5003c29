/*
 * Holds a user search result as a Data object with a total and an ArrayList of UserInfoBo, read
 * and written through getData and setData. Data.toString first hands the call to PatchProxy with
 * the static changeQuickRedirect, returns the proxied string when isSupported is true, and
 * otherwise prints total and list.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.ArrayList;

public class SearchUserListNo extends BaseNo {
    /**
     * Static, so one redirect value serves every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData is called, so getData().getList() throws NullPointerException on a fresh
     * instance.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data is bound to an enclosing SearchUserListNo and is
     * created from outside as outer.new Data().
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int total;
        private ArrayList<UserInfoBo> list;

        public ArrayList<UserInfoBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<UserInfoBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // String concatenation prints null for an unset list instead of throwing.
            return "Data{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }
    }
}
