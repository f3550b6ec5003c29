/*
 * One region on the masters map: its code, its name, that name in pinyin, and how many masters are
 * in it. All four fields can be set, so entries can be built or adjusted in the app as well as
 * read.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A region of the masters map with the number of masters in it.
 */
public class RegionBo {
    private String region;
    private String regionName;
    private String regionNamePinyin;
    private int quantity;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionNamePinyin() {
        return regionNamePinyin;
    }

    public void setRegionNamePinyin(String regionNamePinyin) {
        this.regionNamePinyin = regionNamePinyin;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
