/*
 * Holds one delivery address: who receives it, its display text, the region codes and street it
 * was saved with, and whether it is the default. Only isDefault can be changed, so a list can mark
 * a new default on the objects it already holds.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 收货地址
 */
public class AddressBo {
    private int userAddreesId;
    private String userName;
    private String telephone;
    private String displayAddress;
    // region codes and the street, as the address was saved
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetAddress;
    // 1 for the default address
    private int isDefault;

    public int getUserAddreesId() {
        return userAddreesId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * This changes only this object. Any other copy of the same address keeps its old flag until
     * it is read again.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
