package com.mirovik.qihang.wenbo.pojo.bo;

/*
 * 自定义奖杯/证书
 */
public class CustomizedResourceBo {
    public String id;//自定义资源ID
    public String material;//资源材质
    /**
     * fillType is an int flag. Its accepted values are not defined in this class.
     */
    public int fillType;//是否需要填写姓名等信息
    public String texture;//纹理图片url
    public String tint;
    /**
     * scale is 0.0 until it is assigned.
     */
    public double scale;//缩放比
}
