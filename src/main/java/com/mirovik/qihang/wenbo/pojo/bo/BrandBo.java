/*
 * Holds one brand (merchant) record that Gson fills from JSON and that is shown as a row in a list
 * with several row types. Two fields accept an alternate JSON key, and the nested sta object
 * carries the brand's counters. The item type starts at 1000, and no setter in this class changes
 * it.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BrandBo implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String caption;
    private String city;
    private String content;
    private String coverUrl;
    private String createTime;
    private int isFavorite; // 收藏品牌为 1 其它为 0
    private String logoUrl;
    /**
     * Gson fills this from either merchantId or brandId in the input and always writes it out as
     * merchantId; if both keys appear, the one read last wins.
     */
    @SerializedName(value = "merchantId", alternate = "brandId")
    private int merchantId;
    /**
     * Same mapping as merchantId: brandName is accepted on input, and merchantName is used on
     * output.
     */
    @SerializedName(value = "merchantName", alternate = "brandName")
    private String merchantName;
    private String merchantSn;
    /**
     * Stays null when the JSON has no sta entry, so callers must check it before reading any
     * counter.
     */
    private BrandStaBo sta;
    private String summary;
    private int itemType = 1000; // 默认

    public String getCaption() {
        return caption;
    }

    public String getCity() {
        return city;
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

    public int getIsFavorite() {
        return isFavorite;
    }

    @Override
    public int getItemType() {
        // Lets the list adapter choose this row's layout from the fixed default of 1000.
        return itemType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantSn() {
        return merchantSn;
    }

    public BrandStaBo getSta() {
        return sta;
    }

    public String getSummary() {
        return summary;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCity(String city) {
        this.city = city;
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

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantSn(String merchantSn) {
        this.merchantSn = merchantSn;
    }

    public void setSta(BrandStaBo sta) {
        this.sta = sta;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
