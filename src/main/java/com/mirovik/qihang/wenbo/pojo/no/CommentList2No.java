/*
 * Carries a comment list response as a Comment2Bo list plus an int total, one field each, with
 * one-line getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo;

import java.util.List;

/** 留言列表返回 */
public class CommentList2No extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;
    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setList is called; the setter keeps the given reference, so later changes to
         * that list show through getList.
         */
        private List<Comment2Bo> list;
        private int total;

        public List<Comment2Bo> getList() { return list; }

        public int getTotal() { return total; }

        public void setList(List<Comment2Bo> list) { this.list = list; }

        public void setTotal(int total) { this.total = total; }
    }

}
