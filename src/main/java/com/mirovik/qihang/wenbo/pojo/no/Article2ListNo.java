/*
 * Response entity whose data wraps two lists of Article2Bo, list and feedList, reached only
 * through plain accessors.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;

import java.util.List;

public class Article2ListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public com.mirovik.qihang.wenbo.pojo.no.Article2ListNo.Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data instance belongs to an enclosing Article2ListNo. Both
     * lists are null until set, and setters keep the caller's list itself.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<Article2Bo> list;
        private List<Article2Bo> feedList;

        public void setList(List<Article2Bo> list) {
            this.list = list;
        }

        public List<Article2Bo> getList() {
            return list;
        }

        public List<Article2Bo> getFeedList() {
            return feedList;
        }

        public void setFeedList(List<Article2Bo> feedList) {
            this.feedList = feedList;
        }

    }

}
