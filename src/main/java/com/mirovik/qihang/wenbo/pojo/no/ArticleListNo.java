/*
 * Response entity for the article list: its data groups three lists, carousel banners, items and
 * articles in infoList. The lists are independent and each is null until set, so callers check
 * each one before use.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo;

import java.util.List;

/**
 * 文章列表实体类
 */
public class ArticleListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner, not static, so a Data instance can only exist with an enclosing ArticleListNo.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<BannerBo> carouselList;
        private List<ItemBo> itemList;
        /**
         * Setters store the caller's list itself, so later changes to that list show through the
         * getter.
         */
        private List<ArticleBo> infoList;

        public List<BannerBo> getCarouselList() {
            return carouselList;
        }

        public void setCarouselList(List<BannerBo> carouselList) {
            this.carouselList = carouselList;
        }

        public List<ItemBo> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemBo> itemList) {
            this.itemList = itemList;
        }

        public List<ArticleBo> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<ArticleBo> infoList) {
            this.infoList = infoList;
        }
    }
}
