/*
 * Carries one goods entry for H5 pages as mutable fields with plain getters and setters. Code,
 * price and type are strings. The entry's own id, an activity id and an activity detail id are
 * ints, alongside a show-count control value. A user remark, an extras object and an options
 * object complete it. No method checks, converts or defaults anything, so int fields read 0 and
 * object fields read null until their setters run.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

import com.mirovik.qihang.wenbo.pojo.bo.SKUAttrBo;
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo;

/**
 * @Class H5CustomGoodsBo
 */
public class H5CustomGoodsBo {

    private String code;
    /**
     * Price is kept as text, so this class does no parsing, rounding or formatting of it.
     */
    private String price;
    private String type;
    private int id;
    /**
     * Stored and returned as given; this class attaches no meaning to particular values.
     */
    private int showCountControl;
    /**
     * Like the other int ids here, this reads 0 until its setter is called.
     */
    private int activityId;
    private int activityDetailId;
    private String userRemark; // 用户备注
    private CustomGoodsExtrasNo customGoodsExtrasNo;
    /**
     * Despite the list-like name, this holds a single SKUAttrBo object, not a collection.
     */
    private SKUAttrBo optionList; // 选项数据

    public int getActivityDetailId() {
        return activityDetailId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getCode() {
        return code;
    }

    public CustomGoodsExtrasNo getCustomGoodsExtrasNo() {
        return customGoodsExtrasNo;
    }

    public int getId() {
        return id;
    }

    public SKUAttrBo getOptionList() {
        return optionList;
    }

    public String getPrice() {
        return price;
    }

    public int getShowCountControl() {
        return showCountControl;
    }

    public String getType() {
        return type;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setActivityDetailId(int activityDetailId) {
        this.activityDetailId = activityDetailId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomGoodsExtrasNo(CustomGoodsExtrasNo customGoodsExtrasNo) {
        this.customGoodsExtrasNo = customGoodsExtrasNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionList(SKUAttrBo optionList) {
        this.optionList = optionList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowCountControl(int showCountControl) {
        this.showCountControl = showCountControl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
