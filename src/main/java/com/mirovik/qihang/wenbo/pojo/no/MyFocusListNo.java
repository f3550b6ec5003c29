/*
 * Holds the list of users the current user follows, in the same shape as the fans list: a BaseNo
 * wrapper whose Data object pairs a UserInfoBo list with a total. Data's toString consults the
 * Robust PatchProxy before building its default text.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.List;

/**
 * @description 我关注的列表
 *
 */
public class MyFocusListNo extends BaseNo {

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

        private List<UserInfoBo> list;
        /**
         * Primitive count kept apart from list; 0 when never set.
         */
        private int total;

        public List<UserInfoBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<UserInfoBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Overridden on Data only, so printing a MyFocusListNo does not use this format.
         */
        @Override
        public String toString() {
            // A patch that supports this method supplies the returned string instead of the
            // default below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12334, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // An unset Data prints as Data{list=null, total=0}.
            return "Data{" +
                    "list=" + list +
                    ", total=" + total +
                    '}';
        }
    }
}
