/*
 * Holds one customization type's image address, integer price, ids and title.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class CustomizedTypeBo {
    public int CustomizedType;
    public String CustomizedUrl;//图片地址
    public int Price;//价格
    public int ProductId;
    public int ActivityId;
    public String Title;
}
