/*
 * Models the home article load-more response. Its data field is typed HomeFirstScreen2No.Data, so
 * getData returns the first-screen payload shape, whose infoList holds the articles.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;

import java.util.List;

/**
 * @description 首页文章加载页列表
 *
 */
public class HomeInfoList2No extends BaseNo {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as HomeFirstScreen2No.Data rather than the nested Data declared below, so getData
     * exposes the shared first-screen fields.
     */
    private HomeFirstScreen2No.Data data;

    /**
     * Nested type holding only an article list, with plain accessors.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 鉴宝栏文章列表
         */
        private List<Article2Bo> infoList;


        public List<Article2Bo> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<Article2Bo> infoList) {
            this.infoList = infoList;
        }

    }

    public HomeFirstScreen2No.Data getData() {
        return data;
    }

    public void setData(HomeFirstScreen2No.Data data) {
        this.data = data;
    }
}
