/*
 * Holds one template record as public fields, including a nested UserInfoBo, with no logic; ints
 * default to 0 and references to null until assigned.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 文化链翻阅模版
 */
public class CulturalTemplateBo {
    public int id;
    public int productId; // 商品id
    public int activityId;
    public int activityDetailId;
    public String userId;
    public int customizeType;
    public String customizedInfo;  // 自定义信息
    public int themeId;   // 主题
    public String title;
    public String coverUrl;  // 封面
    public int purchaseCount; // 购买数量
    public String fixedRedirectSku;  // 固定跳转sku
    public String fixedRedirectSkuName;
    public int  sequence;
    public int  status;
    public UserInfoBo userInfo;
}
