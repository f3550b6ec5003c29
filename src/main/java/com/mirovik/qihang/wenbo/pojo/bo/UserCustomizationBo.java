/*
 * Holds one of the user's customization orders. That covers the item and its cover, size and
 * material with their remarks, official and reference images, packaging, delivery date, quantity,
 * contact phone, applicant, category, artist and status. Several image fields are JSON strings, so
 * callers must decode them before showing the images. Only the unread message count can be
 * changed, so it can be reset in place without reloading the order.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A customization order of the user.
 */
public class UserCustomizationBo {
    private String id;
    private String manualCustomizeId;
    private String itemTitle;
    // JSON of an ImageBo
    private String itemCoverUrl;
    private String size;
    private String sizeRemark;
    private String material;
    private String materialRemark;
    // JSON list of ImageBo
    private String officialImgUrls;
    // JSON list of ImageBo
    private String referenceImgUrls;
    /**
     * This is a String, not a boolean, so checks on it must compare its text.
     */
    private String isDesignService;
    private int packageType;
    private String packageTypeDescription;
    /**
     * The delivery date and the apply time are plain strings; nothing here parses or checks their
     * format.
     */
    private String deliveryDate;
    private int quantity;
    private String phone;
    private String applyTime;
    private String userName;
    private String categoryName;
    private GoodsClassifyBo artist;
    private int status;
    private int unreadMessageCount;

    public String getId() {
        return id;
    }

    public String getManualCustomizeId() {
        return manualCustomizeId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemCoverUrl() {
        return itemCoverUrl;
    }

    public String getSize() {
        return size;
    }

    public String getSizeRemark() {
        return sizeRemark;
    }

    public String getMaterial() {
        return material;
    }

    public String getMaterialRemark() {
        return materialRemark;
    }

    public String getOfficialImgUrls() {
        return officialImgUrls;
    }

    public String getReferenceImgUrls() {
        return referenceImgUrls;
    }

    public String getIsDesignService() {
        return isDesignService;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getPackageTypeDescription() {
        return packageTypeDescription;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPhone() {
        return phone;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public GoodsClassifyBo getArtist() {
        return artist;
    }

    public int getStatus() {
        return status;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * This is the only setter in the class. Setting 0 after the messages are read changes this
     * object alone.
     */
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
