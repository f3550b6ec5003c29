/*
 * Holds one product record read from JSON through Gson and also serves as a row in a multi-type
 * RecyclerView list. getItemType hands the adapter one of the ITEM_TYPE codes below, and the
 * adapter picks the row's layout from that code. Nested objects such as the merchant, the
 * statistics, freight, specs, media, comments and a second GoodsBo in productInfo are held by
 * reference. Every accessor reads or writes one field directly, with no checks and no copies.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品bean
 */
public class GoodsBo implements MultiItemEntity {

    /**
     * Robust patch hook. It is public, static and non-final, so it can be assigned from outside.
     * No method in this class reads it, unlike GoodsClassifyTitleType, which passes its own copy
     * to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 推荐品牌
     */
    public static final int ITEM_TYPE_BRAND = 1000;

    /**
     * 商品列表
     */
    public static final int ITEM_TYPE_GOODS = 1001;

    /**
     * 无效商品头部
     */
    public static final int ITEM_TYPE_INVALID_HEADER = 1002;

    /**
     * 无效商品
     */
    public static final int ITEM_TYPE_INVALID_GOODS = 1003;

    /**
     * 众筹类型
     */
    public static final int ITEM_TYPE_CROW_FUNDING = 1004;

    /**
     * 列表头部
     */
    public static final int ITEM_TYPE_HEADER = 1005;

    /**
     * 列表底部
     */
    public static final int ITEM_TYPE_FOOTER = 1006;

    /**
     * 图片
     */
    public static final int ITEM_TYPE_IMAGE = 1007;

    public static final int ITEM_TYPE_META = 1008;

    /**
     * 总结
     */
    public static final int ITEM_TYPE_SUMMARY = 1009;

    /**
     * 目录
     */
    public static final int ITEM_TYPE_CATALOG = 1010;

    /**
     * 进度条
     */
    public static final int ITEM_TYPE_PROGRESS = 1011;

    /**
     * 专题
     */
    public static final int ITEM_TYPE_SPECIAL = 1012;

    /**
     * 商品优惠券
     */
    public static final int ITEM_TYPE_COUPON = 1013;

    /**
     * 商品标签
     */
    public static final int ITEM_TYPE_LABEL = 1014;

    /**
     * 商品评论
     */
    public static final int ITEM_TYPE_COMMENT = 1015;

    /**
     * 空状态
     */
    public static final int ITEM_TYPE_EMPTY = 1016;

    /**
     * 搜索商品
     */
    public static final int ITEM_TYPE_SEARCH_GOODS = 1017;

    /**
     * 搜索专题
     */
    public static final int ITEM_TYPE_SEARCH_SPECIAL = 1018;

    /**
     * 收藏
     */
    public static final int ITEM_TYPE_COLLECTION = 1019;

    /**
     * 作品
     */
    public static final int ITEM_TYPE_CREATION = 1020;

    /**
     * 评论回复
     */
    public static final int ITEM_TYPE_COMMENT_REPLY = 1021;

    /**
     * 内容
     */
    public static final int ITEM_TYPE_CONTENT = 1022;

    /**
     * 计数
     */
    public static final int ITEM_TYPE_COUNT = 1023;

    /**
     * Gson reads either the "id" key or the "productId" key into this field and always writes it
     * back as "id". If one JSON object carries both keys, the value met last wins. The 0
     * initializer remains when neither key is present.
     */
    @SerializedName(value = "id", alternate = {"productId"})
    private int id = 0;
    private int productType;
    private String productSn;
    private String productName;
    private String productCoverUrl;       // 商品封面图
    /**
     * The JSON key is spelled differently from the field. Renaming the field does no harm, but
     * editing this string stops the parameters from being read.
     */
    @SerializedName("productParamters")
    private String productParameters;
    /**
     * marketPrice, price and discountPrice are plain ints. This class does no conversion or unit
     * handling, so every caller must use the same unit.
     */
    private int marketPrice;
    private int price;
    private int stock;
    private BrandBo liteMerchant;          // 企业轻量级数据
    /**
     * Accepts the statistics object under either "sta" or "stat", and writes it back as "sta".
     */
    @SerializedName(value = "sta", alternate = {"stat"})
    private GoodsStaBo sta;               // 商品各数量统计
    /**
     * The type nests inside itself, so one record can wrap another product. Gson builds it
     * recursively, and it stays null when the key is absent.
     */
    private GoodsBo productInfo;
    private int status;
    private String caption;                // 商品简述
    private int categoryId;                // 商品分类Id
    private String content;
    private String coverUrl;
    /**
     * createTime, nowTime, startTime and endTime stay as raw JSON strings that nothing here parses
     * or compares. pauseTime alone is a long.
     */
    private String createTime;
    private String customizeUrl;
    private int customizedType;
    private int discountPrice;
    private int discountType;
    private String endTime;
    private FreightBo freight;
    private int hasVideo;
    private int isFavorite;
    private int isNew;
    /**
     * Holds the same List instance that Gson created or that was passed to setList. Edits made
     * through any holder of that reference are shared.
     */
    private List<Comment3Bo> list;           // 评论列表
    private int merchantId;
    private String nowTime;
    private int orderTotal;
    private long pauseTime;
    private int salesVolume;              // 销量
    /**
     * Declared as ArrayList rather than List, like mediaList. The matching setters accept only an
     * ArrayList, so a caller holding another List type must copy it first.
     */
    private ArrayList<SpecsBo> specAttributeList;
    private String startTime;
    private String tags;                 // 商品标签
    private ArrayList<MediaBo> mediaList;
    private int unhappyReturnType;

    /**
     * Rows made in code start as ITEM_TYPE_BRAND (1000) unless they are given another type.
     */
    private int itemType = ITEM_TYPE_BRAND;

    /**
     * Leaves every field at its initializer. Gson uses this no-arg constructor when it builds an
     * object, so id starts at 0 and itemType at ITEM_TYPE_BRAND until the JSON keys are applied.
     */
    public GoodsBo() {

    }

    /**
     * Builds a placeholder row that carries only a view type. For example, new
     * GoodsBo(ITEM_TYPE_FOOTER) has id 0, a null name and null lists, so code that binds such a
     * row gets zeros and nulls from every other getter.
     */
    public GoodsBo(int itemType) {
        this.itemType = itemType;
    }

    public String getCaption() {
        return caption;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomizeUrl() {
        return customizeUrl;
    }

    public int getCustomizedType() {
        return customizedType;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getEndTime() {
        return endTime;
    }

    public FreightBo getFreight() {
        return freight;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsNew() {
        return isNew;
    }

    /**
     * Returns the last stored value without checking that it is one of the ITEM_TYPE codes, so an
     * unknown number reaches the adapter unchanged.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<Comment3Bo> getList() {
        return list;
    }

    public BrandBo getLiteMerchant() {
        return liteMerchant;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public ArrayList<MediaBo> getMediaList() {
        return mediaList;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public int getPrice() {
        return price;
    }

    public String getProductCoverUrl() {
        return productCoverUrl;
    }

    /**
     * Null whenever the payload omits the nested product. Chained calls such as
     * getProductInfo().getPrice() need a null check first.
     */
    public GoodsBo getProductInfo() {
        return productInfo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductParameters() {
        return productParameters;
    }

    public String getProductSn() {
        return productSn;
    }

    public int getProductType() {
        return productType;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public ArrayList<SpecsBo> getSpecAttributeList() {
        return specAttributeList;
    }

    public GoodsStaBo getSta() {
        return sta;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getTags() {
        return tags;
    }

    public int getUnhappyReturnType() {
        return unhappyReturnType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomizeUrl(String customizeUrl) {
        this.customizeUrl = customizeUrl;
    }

    public void setCustomizedType(int customizedType) {
        this.customizedType = customizedType;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreight(FreightBo freight) {
        this.freight = freight;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * Lets one object be reused as a different kind of row, for example by switching an
     * ITEM_TYPE_GOODS entry to ITEM_TYPE_INVALID_GOODS. The new value is not validated.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<Comment3Bo> list) {
        this.list = list;
    }

    public void setLiteMerchant(BrandBo liteMerchant) {
        this.liteMerchant = liteMerchant;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMediaList.
     */
    public void setMediaList(ArrayList<MediaBo> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductCoverUrl(String productCoverUrl) {
        this.productCoverUrl = productCoverUrl;
    }

    public void setProductInfo(GoodsBo productInfo) {
        this.productInfo = productInfo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductParameters(String productParameters) {
        this.productParameters = productParameters;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setSpecAttributeList(ArrayList<SpecsBo> specAttributeList) {
        this.specAttributeList = specAttributeList;
    }

    public void setSta(GoodsStaBo sta) {
        this.sta = sta;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Zero and negative values are stored as given. Nothing in this class derives availability
     * from stock.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUnhappyReturnType(int unhappyReturnType) {
        this.unhappyReturnType = unhappyReturnType;
    }
}
