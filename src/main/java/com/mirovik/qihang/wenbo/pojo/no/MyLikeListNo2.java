/*
 * Holds the liked posts at data.list as Article2Bo, the type the article search presenter likes
 * and favourites; both levels stay null until filled.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;
import java.util.List;

/**
 * A page of the posts a user likes.
 */
public class MyLikeListNo2 extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Article2Bo> list;

        public List<Article2Bo> getList() {
            return list;
        }
    }
}
