/*
 * Holds the home page configuration response. A BaseNo wrapper carries one Data object whose
 * fields group the home sections: carousel and other banner lists, masters, artists, time-limited
 * activities, products, and two daily entries. The class also defines sixteen int item-type codes,
 * 9000 to 9015, that label home list row kinds; no method in this class reads them. Every value
 * goes in and out through plain accessors that store and return the reference as given, so a
 * section the response lacks stays null.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.DailyBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;

import java.util.List;

/**
 * @description 首页配置
 *
 */
public class HomeConfigNo extends BaseNo {

    /**
     * Static hook field for the Robust patch library; no method of this outer class passes it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item-type codes run contiguously from 9000 to 9015, one per row kind, so a new kind
     * needs an unused value, e.g. 9016, to avoid colliding with an existing row type.
     */
    public static final int ITEM_TYPE_CAROUSEL = 9000;//轮播图
    public static final int ITEM_TYPE_CONFIG = 9001;//精选配置
    public static final int ITEM_TYPE_CONTEMPORARY = 9002;//当代大师
    public static final int ITEM_TYPE_ARTIST = 9003;//文博艺术家
    public static final int ITEM_TYPE_FEED = 9004;//首页-推荐feed
    public static final int ITEM_TYPE_GOODS = 9005;//首页-热销文创
    public static final int ITEM_TYPE_FEED_BOTTOM = 9006;//feed流结束
    public static final int ITEM_TYPE_GOODS_BOTTOM = 9007;//商品流结束
    public static final int ITEM_TYPE_CUSTOM_GOODS = 9008;//定制文创
    public static final int ITEM_TYPE_CUSTOM_GOODS_HEAD = 9009;//定制文创头部
    public static final int ITEM_TYPE_MASTER_CUSTOM = 9010;//大师定制
    public static final int ITEM_TYPE_LIMIT_ACTIVITY = 9011;//限时活动
    public static final int ITEM_TYPE_IMAGE_HEAD = 9012;//图集
    public static final int ITEM_TYPE_GOODS_SALE = 9013;//品牌馆热销商品
    public static final int ITEM_TYPE_DAILY_COURSE = 9014;//每日鉴宝课程
    public static final int ITEM_TYPE_DAILY_ARTIST = 9015;//每日新文博人

    /**
     * Null until setData runs, so code calling getData must handle a missing payload.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so a Data instance can only be created through an enclosing
     * HomeConfigNo, e.g. outer.new Data().
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 品牌馆上架商品
         */
        private List<GoodsBo> productList;
        /**
         * 定制文创上架商品
         */
        private GoodsBo onSalesProduct;
        /**
         * 当代大师
         */
        private List<MasterBo> contemporaryArtworkList;
        /**
         * 文博艺术家
         */
        private List<CmsArtistBo> artistList;
        /**
         * 限时活动
         */
        private List<BannerBo> activityLimitTimeList;
        /**
         * 轮播图
         */
        private List<BannerBo> carouselList;
        /**
         * 核心功能
         */
        private List<BannerBo> coreFunctionList;
        /**
         * 精选配置
         */
        private List<BannerBo> customConfigList;
        /**
         * 当代名家
         */
        private List<CmsArtistBo> contemporaryArtistList;

        /**
         * A single DailyBo, not a list, so the daily course section carries at most one entry; the
         * field, getter and setter all keep the spelling daliy and must change together.
         */
        private DailyBo daliyCourseDto;

        /**
         * Also a single DailyBo, holding the one daily artist entry, named with the same daliy
         * spelling as the course field.
         */
        private DailyBo daliyArtistDto;

        /**
         * Getters hand back the stored list itself, so a caller that edits the returned list
         * changes what this Data holds.
         */
        public List<BannerBo> getActivityLimitTimeList() {
            return activityLimitTimeList;
        }

        public List<CmsArtistBo> getArtistList() {
            return artistList;
        }

        public List<BannerBo> getCarouselList() {
            return carouselList;
        }

        public List<CmsArtistBo> getContemporaryArtistList() {
            return contemporaryArtistList;
        }

        public List<MasterBo> getContemporaryArtworkList() {
            return contemporaryArtworkList;
        }

        public List<BannerBo> getCoreFunctionList() {
            return coreFunctionList;
        }

        public List<BannerBo> getCustomConfigList() {
            return customConfigList;
        }

        public DailyBo getDaliyArtistDto() {
            return daliyArtistDto;
        }

        public DailyBo getDaliyCourseDto() {
            return daliyCourseDto;
        }

        /**
         * Unlike productList, the on-sale custom product is one GoodsBo, so this getter returns
         * null rather than an empty list when it is absent.
         */
        public GoodsBo getOnSalesProduct() {
            return onSalesProduct;
        }

        public List<GoodsBo> getProductList() {
            return productList;
        }

        /**
         * Setters keep the passed reference as is; passing null clears that section.
         */
        public void setActivityLimitTimeList(List<BannerBo> activityLimitTimeList) {
            this.activityLimitTimeList = activityLimitTimeList;
        }

        public void setArtistList(List<CmsArtistBo> artistList) {
            this.artistList = artistList;
        }

        public void setCarouselList(List<BannerBo> carouselList) {
            this.carouselList = carouselList;
        }

        public void setContemporaryArtistList(List<CmsArtistBo> contemporaryArtistList) {
            this.contemporaryArtistList = contemporaryArtistList;
        }

        public void setContemporaryArtworkList(List<MasterBo> contemporaryArtworkList) {
            this.contemporaryArtworkList = contemporaryArtworkList;
        }

        public void setCoreFunctionList(List<BannerBo> coreFunctionList) {
            this.coreFunctionList = coreFunctionList;
        }

        public void setCustomConfigList(List<BannerBo> customConfigList) {
            this.customConfigList = customConfigList;
        }

        public void setDaliyArtistDto(DailyBo daliyArtistDto) {
            this.daliyArtistDto = daliyArtistDto;
        }

        public void setDaliyCourseDto(DailyBo daliyCourseDto) {
            this.daliyCourseDto = daliyCourseDto;
        }

        public void setOnSalesProduct(GoodsBo onSalesProduct) {
            this.onSalesProduct = onSalesProduct;
        }

        public void setProductList(List<GoodsBo> productList) {
            this.productList = productList;
        }
    }
}
