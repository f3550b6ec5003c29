/*
 * Response entity whose data pairs an ArticleBo with a UserInfoBo; both are null until set or
 * filled from JSON.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

public class ArticleNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Gson fills article from the JSON key subject, or from topic when the response uses that
         * key instead; when serializing, Gson writes the key subject.
         */
        @SerializedName(alternate = {"topic"}, value = "subject")
        private ArticleBo article;
        private UserInfoBo user;

        public ArticleBo getArticle() {
            return article;
        }

        public void setArticle(ArticleBo article) {
            this.article = article;
        }

        public UserInfoBo getUser() {
            return user;
        }

        public void setUser(UserInfoBo user) {
            this.user = user;
        }
    }

}
