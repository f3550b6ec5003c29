/*
 * Groups cart goods by merchant: one brand id, name and logo with the SKUBo list under it. It
 * exposes an item type so a multi-type list can show it. Gson maps alternate JSON keys onto
 * logoUrl and skuList, and each SKUBo in the list is parsed with its own key mapping.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购物车的信息
 */
public class ShoppingCartBo implements MultiItemEntity {

    private int brandId; // 商家Id
    private String brandName; // 商家名字
    /**
     * Reads "logoUrl" or "brandLogo" and always writes "logoUrl".
     */
    @SerializedName(value = "logoUrl", alternate = "brandLogo")
    private String logoUrl; // 商家logo标志

    /**
     * Reads "skuList" or "prdList". It is null, not empty, when both keys are missing, so callers
     * iterating it must check for null.
     */
    @SerializedName(value = "skuList", alternate = "prdList")
    private List<SKUBo> skuList; // 商品信息列表
    /**
     * No initializer, so it reads 0 unless JSON supplies "itemType"; it also has no setter.
     */
    private int itemType;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<SKUBo> getSkuList() {
        return skuList;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSkuList(List<SKUBo> skuList) {
        this.skuList = skuList;
    }
}
