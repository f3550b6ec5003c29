/*
 * Holds one SKU entry (product, price, discount, order and after-sales fields side by side) and
 * reports an item type so a multi-type list adapter can place it. Gson fills the fields from JSON.
 * The @SerializedName annotations let differently named keys from different responses land in the
 * same field. Apart from isValidStatus, which derives validity from skuStatus, every method reads
 * or writes a single field.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * getItemType returns the itemType field, so one SKUBo can be shown as a brand header, a goods
 * row, a date row and so on, depending on what is stored there.
 */
public class SKUBo implements MultiItemEntity {
    /**
     * The six constants are the item-type codes this class knows. They are compared by value, so
     * each must stay distinct from the others in the same list. DATE is 10003, not 1003.
     */
    public final static int ITEM_TYPE_BRAND = 1000;
    public final static int ITEM_TYPE_GOODS = 1001;
    public final static int GOODS = 1002;
    public final static int DATE = 10003;
    public final static int GOODS_BOTTOM = 1004;
    public final static int GOODS_UNGROUP = 1005;
    private String applyId; // 申请id
    private String brandId; // 品牌id
    /**
     * Starts as GOODS_UNGROUP (1005). The class has a default constructor, so Gson runs this
     * initializer and a JSON object without an "itemType" key still yields 1005 rather than 0.
     */
    private int itemType = GOODS_UNGROUP;
    /**
     * On reading, any of "num", "stock" or "amount" fills this field; if a payload carries more
     * than one of them, the last one Gson reads wins. On writing, the key is always "num". A
     * missing key leaves 0.
     */
    @SerializedName(value = "num", alternate = {"stock", "amount"})
    private int num; // 数量
    private int status;
    private long logisticsId; // 物流id
    private String productName; // 售后商品名称
    private String productParameters; // 售后商品规格
    private int orderDetailCSStatus; // 售后状态
    private int orderDetailCSType; // 售后类型
    /**
     * "productId" or a plain "id" key both map here, so a payload whose "id" means something else
     * would still overwrite the product id.
     */
    @SerializedName(value = "productId", alternate = "id")
    private int productId;
    private int productType;
    /**
     * Accepts "skuName" or "productSkuName" and writes back as "skuName".
     */
    @SerializedName(value = "skuName", alternate = "productSkuName")
    private String skuName; // sku名称
    private int merchantId; // 商家id
    /**
     * Accepts "skuId" or "productSkuId". Being an int, an absent key reads as 0, which cannot be
     * told apart from a real id 0.
     */
    @SerializedName(value = "skuId", alternate = "productSkuId")
    private int skuId;
    private int payAmount;
    /**
     * Accepts "coverUrl" or "skuCoverUrl". It stays null when neither key is present.
     */
    @SerializedName(value = "coverUrl", alternate = "skuCoverUrl")
    private String coverUrl; // 商品图片
    private int buyAmount;

    /**
     * Nested merchant object parsed with BrandBo's own field mapping. It is null when the JSON has
     * no "liteMerchant" key.
     */
    private BrandBo liteMerchant;

    private int price;
    private int quantity;
    private GoodsStaBo sta;
    private String skuCode; // SKU 编码
    private String skuRemark; // 备注
    /**
     * isValidStatus depends on this field alone.
     */
    private int skuStatus; // SKU 状态 1 正常
    private int serviceStatus;
    private String createTime;
    private int discountId;
    private int discountAmount;
    private String orderId;
    private String createUserId;
    private int subAmount;
    private String detailOrderId;
    private int originalPrice;
    private String csOrderDetailId;
    private int deliveryTime;
    private int customizedType;
    private int discountType;
    private int orderStatus;
    private int unitCouponAmount; // 预估类型券折扣
    private int subCouponAmount; // 实报类型券折扣
    private int packageNumber; // 打包数量
    private String content;
    private int isFavorite;
    private int discountRate;
    private int addPrice;//定制加价
    private int personLimit; // 是否限购
    private int unconditionalReturnType;
    private int marketPrice;

    /*
     * 是否有效的商品
     */
    public boolean isValidStatus() {
        // Only the exact value 1 counts as valid. An SKU parsed without a "skuStatus" key has 0
        // and is treated as invalid; so is, for example, 2.
        if (skuStatus == 1)
            return true;
        else
            return false;
    }


    public int getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(int addPrice) {
        this.addPrice = addPrice;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(int buyAmount) {
        this.buyAmount = buyAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCsOrderDetailId() {
        return csOrderDetailId;
    }

    public void setCsOrderDetailId(String csOrderDetailId) {
        this.csOrderDetailId = csOrderDetailId;
    }

    public int getCustomizedType() {
        return customizedType;
    }

    public void setCustomizedType(int customizedType) {
        this.customizedType = customizedType;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDetailOrderId() {
        return detailOrderId;
    }

    public void setDetailOrderId(String detailOrderId) {
        this.detailOrderId = detailOrderId;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * The adapter calls this to choose a layout. It returns whatever was last stored, which is the
     * 1005 default unless JSON or setItemType changed it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * No range check: any int is stored, including codes that match none of the constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BrandBo getLiteMerchant() {
        return liteMerchant;
    }

    public void setLiteMerchant(BrandBo liteMerchant) {
        this.liteMerchant = liteMerchant;
    }

    public long getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(long logisticsId) {
        this.logisticsId = logisticsId;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Same field that the "stock" and "amount" keys also fill, so the value may be a stock or an
     * amount depending on the source payload.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOrderDetailCSStatus() {
        return orderDetailCSStatus;
    }

    public void setOrderDetailCSStatus(int orderDetailCSStatus) {
        this.orderDetailCSStatus = orderDetailCSStatus;
    }

    public int getOrderDetailCSType() {
        return orderDetailCSType;
    }

    public void setOrderDetailCSType(int orderDetailCSType) {
        this.orderDetailCSType = orderDetailCSType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getPersonLimit() {
        return personLimit;
    }

    public void setPersonLimit(int personLimit) {
        this.personLimit = personLimit;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns the value from either the "productId" or the "id" key.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductParameters() {
        return productParameters;
    }

    public void setProductParameters(String productParameters) {
        this.productParameters = productParameters;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * 获取SKU编码
     */
    public String getSkuCode() {
        return this.skuCode;
    }

    /**
     * 设置SKU编码
     */
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * 获取备注
     */
    public String getSkuRemark() {
        return this.skuRemark;
    }

    /**
     * 设置备注
     */
    public void setSkuRemark(String skuRemark) {
        this.skuRemark = skuRemark;
    }

    /**
     * 获取SKU 状态 1 正常
     */
    public int getSkuStatus() {
        // Reading 1 here is the same condition isValidStatus tests.
        return this.skuStatus;
    }

    /**
     * 设置SKU 状态 1 正常
     */
    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public GoodsStaBo getSta() {
        return sta;
    }

    public void setSta(GoodsStaBo sta) {
        this.sta = sta;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(int subAmount) {
        this.subAmount = subAmount;
    }

    public int getSubCouponAmount() {
        return subCouponAmount;
    }

    public void setSubCouponAmount(int subCouponAmount) {
        this.subCouponAmount = subCouponAmount;
    }

    public int getUnconditionalReturnType() {
        return unconditionalReturnType;
    }

    public void setUnconditionalReturnType(int unconditionalReturnType) {
        this.unconditionalReturnType = unconditionalReturnType;
    }

    public int getUnitCouponAmount() {
        return unitCouponAmount;
    }

    public void setUnitCouponAmount(int unitCouponAmount) {
        this.unitCouponAmount = unitCouponAmount;
    }

}
