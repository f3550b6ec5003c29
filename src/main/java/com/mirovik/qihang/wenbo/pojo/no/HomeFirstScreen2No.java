/*
 * Carries the first screen of the home recommendation page. A BaseNo wrapper holds one Data object
 * grouping an item list, the appraisal-column article list with its total count, carousel banners
 * and hot topics. HomeInfoList2No uses this same Data type as its payload, so the fields here
 * shape both the first-screen and the article load-more responses.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;

import java.util.List;

/**
 * @description 首页推荐页列表
 *
 */
public class HomeFirstScreen2No extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Shared with HomeInfoList2No as its payload type, so adding or renaming a field here changes
     * both responses.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 热销文创大师
         */
        private List<ItemBo> itemList;
        /**
         * 鉴宝栏文章列表
         */
        private List<Article2Bo> infoList;
        /**
         * 鉴宝栏文章总数
         */
        private int infoTotal;
        /**
         * 轮播图
         */
        private List<BannerBo> carouselList;
        /**
         * 热门话题
         */
        private List<TopicBo> topicList;

        public List<BannerBo> getCarouselList() {
            return carouselList;
        }

        public List<Article2Bo> getInfoList() {
            return infoList;
        }

        /**
         * infoTotal is a primitive int, so it reads 0 when never set, which looks the same as a
         * real total of zero articles.
         */
        public int getInfoTotal() {
            return infoTotal;
        }

        public List<ItemBo> getItemList() {
            return itemList;
        }

        public List<TopicBo> getTopicList() {
            return topicList;
        }
        public void setCarouselList(List<BannerBo> carouselList) {
            this.carouselList = carouselList;
        }

        public void setInfoList(List<Article2Bo> infoList) {
            this.infoList = infoList;
        }

        /**
         * Stores the count as given; nothing here checks it against the size of infoList.
         */
        public void setInfoTotal(int infoTotal) {
            this.infoTotal = infoTotal;
        }

        public void setItemList(List<ItemBo> itemList) {
            this.itemList = itemList;
        }
        public void setTopicList(List<TopicBo> topicList) {
            this.topicList = topicList;
        }
    }
}
