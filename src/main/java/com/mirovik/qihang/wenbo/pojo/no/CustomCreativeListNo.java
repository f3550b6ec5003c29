package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomCreativeBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;

import java.util.List;

/**
 * Gathers every section of the custom creation page in one inner Data object. That covers the hero
 * banner, feature banners, artist lists, topics, recommended goods, manual skill picks, artist
 * stats, and a paged list with its total, each with a plain getter and setter. Data is a
 * non-static inner class, so each instance is bound to an enclosing CustomCreativeListNo.
 */
public class CustomCreativeListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is null until setData is called; getData then returns that same Data reference, not a
     * copy.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, a new instance needs an outer object (outer.new Data()) and
     * keeps a reference to it.
     */
    public class Data{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0; nothing here ties it to the size of list or of any other collection.
         */
        private int total;
        // 定制百科banner
        private GoodsClassifyBo data;
        // bannnerlist
        private List<BannerBo> featureBannerList;
        // 热门定制潮流艺术家
        private List<GoodsClassifyBo> randomArtistList;
        // 定制专题
        private List<CustomCreativeBo> customizeList;
        // 推荐
        private List<GoodsBo> productList;
        // 手工技巧精选
        private List<CustomManualBo> manualSkillList;
        // 定制数量
        private CustomManualBo artistStats;
        // 定制达人
        private List<CustomManualBo> recognitionBannerList;
        // herobanner定制百科标语
        private BannerBo headerBanner;
        /**
         * This shares the element type CustomManualBo with manualSkillList, recognitionBannerList
         * and the single artistStats, so one item class serves four fields.
         */
        private List<CustomManualBo> list;


        public int getTotal() {
            return total;
        }

        /**
         * This returns the single GoodsClassifyBo field named data, not the outer Data; the name
         * overlaps with the outer getData.
         */
        public GoodsClassifyBo getData() {
            return data;
        }

        public List<BannerBo> getFeatureBannerList() {
            return featureBannerList;
        }

        /**
         * Artists are GoodsClassifyBo items, the same type as the single data field.
         */
        public List<GoodsClassifyBo> getRandomArtistList() {
            return randomArtistList;
        }

        public List<CustomCreativeBo> getCustomizeList() {
            return customizeList;
        }

        public List<GoodsBo> getProductList() {
            return productList;
        }

        public List<CustomManualBo> getManualSkillList() {
            return manualSkillList;
        }

        public CustomManualBo getArtistStats() {
            return artistStats;
        }

        public List<CustomManualBo> getRecognitionBannerList() {
            return recognitionBannerList;
        }

        public BannerBo getHeaderBanner() {
            return headerBanner;
        }

        public List<CustomManualBo> getList() {
            return list;
        }


        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(GoodsClassifyBo data) {
            this.data = data;
        }

        public void setFeatureBannerList(List<BannerBo> featureBannerList) {
            this.featureBannerList = featureBannerList;
        }

        public void setRandomArtistList(List<GoodsClassifyBo> randomArtistList) {
            this.randomArtistList = randomArtistList;
        }

        public void setCustomizeList(List<CustomCreativeBo> customizeList) {
            this.customizeList = customizeList;
        }

        public void setProductList(List<GoodsBo> productList) {
            this.productList = productList;
        }

        public void setManualSkillList(List<CustomManualBo> manualSkillList) {
            this.manualSkillList = manualSkillList;
        }

        public void setArtistStats(CustomManualBo artistStats) {
            this.artistStats = artistStats;
        }

        public void setRecognitionBannerList(List<CustomManualBo> recognitionBannerList) {
            this.recognitionBannerList = recognitionBannerList;
        }

        public void setHeaderBanner(BannerBo headerBanner) {
            this.headerBanner = headerBanner;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getList.
         */
        public void setList(List<CustomManualBo> list) {
            this.list = list;
        }
    }

}
