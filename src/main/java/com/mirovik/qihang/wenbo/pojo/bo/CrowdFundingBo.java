/*
 * Holds one crowdfunding record as Gson fills it from JSON, and lets a multi-item list adapter
 * pick a row layout from it. Gson writes the private fields directly, so the getters and setters
 * serve app code rather than parsing. Three fields accept two spellings of their JSON key, and
 * minAmount also accepts price. The only behaviour beyond plain storage is getItemType, which
 * reports itemType: it starts at ITEM_TYPE_CARE until setItemType changes it, for example to
 * ITEM_TYPE_JOIN.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * Implementing MultiItemEntity lets an adapter from the com.chad.library package ask each item for
 * its view type through getItemType.
 */
public class CrowdFundingBo implements MultiItemEntity {
    /**
     * Static, so Gson leaves it out of both parsing and output, and every instance shares the one
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String brandId;
    private BrandBo brand;
    private String lastUpdateUserName;
    private String lastUpdateUserId;
    private String awardTitle;
    private String orderId;
    /**
     * Primitive int fields such as this stay 0 when the JSON omits them, so a real 0 cannot be
     * told apart from a missing key.
     */
    private int orderStatus;
    private String rewardAfterDay;
    private int unhappyReturnType;
    private int amount;
    private String forSaleTime;
    private int sequence;
    private String createTime;
    private String updateTime;
    private String crowdfundingAwardId;
    private int favoriteCount;
    /**
     * Held as long, like targetAmount, while amount and minAmount are int, so arithmetic that
     * mixes them widens to long.
     */
    private long currentAmount;
    /**
     * Kept as text although it holds a count, so numeric use needs parsing, and a missing key
     * leaves it null rather than 0.
     */
    private String orderCount;
    /**
     * On parsing, either crowdFundingId or crowdfundingId fills this field, and output always uses
     * crowdFundingId; if both keys appear, the one processed last wins.
     */
    @SerializedName(value = "crowdFundingId", alternate = "crowdfundingId")
    private String crowdFundingId;
    private int status;
    private ArrayList<MediaBo> mediaList;
    private int newType;
    private String brandLogo;
    private String caption;
    private long leftTime;
    /**
     * Accepts crowdFundingPercent or crowdfundingPercent when parsing and is written back under
     * the first spelling.
     */
    @SerializedName(value = "crowdFundingPercent", alternate = "crowdfundingPercent")
    private int crowdFundingPercent;
    private int isFavorite;
    /**
     * Accepts crowdFundingName or crowdfundingName when parsing and is written back under the
     * first spelling.
     */
    @SerializedName(value = "crowdFundingName", alternate = "crowdfundingName")
    private String crowdFundingName;
    private long targetAmount;
    private String brandName;
    private String leftDay;
    private String coverUrl;
    /**
     * ITEM_TYPE_CARE and ITEM_TYPE_JOIN are the two row types this class offers; 1000 is the value
     * every new instance starts with.
     */
    public static final int ITEM_TYPE_CARE = 1000;
    /**
     * Gson builds instances through the implicit no-argument constructor, so this default survives
     * parsing unless the JSON has an itemType key.
     */
    private int itemType = ITEM_TYPE_CARE;
    public static final int ITEM_TYPE_JOIN = 1001;
    private int auditStatus;
    private String content;
    private long targetDay;
    private String picUrls;
    private int recommendType;

    /**
     * Filled from minAmount or, when the JSON uses that key instead, from price; it is written
     * back as minAmount.
     */
    @SerializedName(value = "minAmount", alternate = "price")
    private int minAmount;
    private String title;

    public int getAmount() {
        return amount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public BrandBo getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCaption() {
        return caption;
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

    public String getCrowdFundingId() {
        return crowdFundingId;
    }

    public String getCrowdFundingName() {
        return crowdFundingName;
    }

    public int getCrowdFundingPercent() {
        return crowdFundingPercent;
    }

    public String getCrowdfundingAwardId() {
        return crowdfundingAwardId;
    }

    public long getCurrentAmount() {
        return currentAmount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getForSaleTime() {
        return forSaleTime;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Read by the multi-item adapter to choose the row layout; it returns 1000 unless setItemType
     * stored another value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public String getLastUpdateUserName() {
        return lastUpdateUserName;
    }

    public String getLeftDay() {
        return leftDay;
    }

    public long getLeftTime() {
        return leftTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null when the JSON had no mediaList.
     */
    public ArrayList<MediaBo> getMediaList() {
        return mediaList;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getNewType() {
        return newType;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getRewardAfterDay() {
        return rewardAfterDay;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public long getTargetAmount() {
        return targetAmount;
    }

    public long getTargetDay() {
        return targetDay;
    }

    public String getTitle() {
        return title;
    }

    public int getUnhappyReturnType() {
        return unhappyReturnType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public void setBrand(BrandBo brand) {
        this.brand = brand;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    public void setCrowdFundingId(String crowdFundingId) {
        this.crowdFundingId = crowdFundingId;
    }

    public void setCrowdFundingName(String crowdFundingName) {
        this.crowdFundingName = crowdFundingName;
    }

    public void setCrowdFundingPercent(int crowdFundingPercent) {
        this.crowdFundingPercent = crowdFundingPercent;
    }

    public void setCrowdfundingAwardId(String crowdfundingAwardId) {
        this.crowdfundingAwardId = crowdfundingAwardId;
    }

    public void setCurrentAmount(long currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setForSaleTime(String forSaleTime) {
        this.forSaleTime = forSaleTime;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Accepts any int without checking it against ITEM_TYPE_CARE or ITEM_TYPE_JOIN.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastUpdateUserId(String lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setLastUpdateUserName(String lastUpdateUserName) {
        this.lastUpdateUserName = lastUpdateUserName;
    }

    public void setLeftDay(String leftDay) {
        this.leftDay = leftDay;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through getMediaList.
     */
    public void setMediaList(ArrayList<MediaBo> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRewardAfterDay(String rewardAfterDay) {
        this.rewardAfterDay = rewardAfterDay;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetAmount(long targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setTargetDay(long targetDay) {
        this.targetDay = targetDay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnhappyReturnType(int unhappyReturnType) {
        this.unhappyReturnType = unhappyReturnType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
