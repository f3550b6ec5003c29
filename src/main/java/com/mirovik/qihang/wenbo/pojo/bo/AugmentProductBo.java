package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * One entry of the vr_products configuration: value is a JSON array of objects holding productId.
 */
public class AugmentProductBo {
    private String value;

    public String getValue() {
        return value;
    }
}
