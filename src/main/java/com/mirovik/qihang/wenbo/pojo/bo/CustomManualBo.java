/*
 * Holds one entry of the customization data behind a multi-row list: cover, skill tag, two
 * BannerBo fields, a RecognitionBo, a GoodsClassifyBo reference, artist and province totals, and a
 * list of more GoodsClassifyBo tags. It also declares the integer item-type codes that tell the
 * list's kinds of rows apart. The class itself never reads these codes. Its getters and setters
 * only read and replace fields, with no checks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

/**
 * 大师手册中定制信息对象
 */
public class CustomManualBo {

    /**
     * Codes 1005 through 1021 are each used once and sit in one range, apart from
     * CustomCreativeBo's 1000 to 1004 and 10011; declaration order does not matter, only that
     * values stay unique.
     */
    public static final int ITEM_TYPE_RECOGNITION_HEAD = 1007;  // 鉴定师list 头部
    public static final int ITEM_TYPE_RECOGNITION = 1008;    // 鉴定师
    public static final int ITEM_TYPE_MANUAL_TITLE = 1009;   // 类别标题 如 商品定制 分类标签
    public static final int ITEM_TYPE_MANUAL_IMAGE = 1010;    // 平铺图片列表
    public static final int ITEM_TYPE_MANUAL_MASTER = 1011;     // 大师信息
    public static final int ITEM_TYPE_MANUAL_RECOGNITION = 1012;  // 鉴定师信息
    public static final int ITEM_TYPE_MANUAL_GOODS = 1013;
    public static final int ITEM_TYPE_MANUAL_HEAD = 1005;  // 大师定制页面头部
    public static final int ITEM_TYPE_MANUAL = 1006;   // 定制信息内容项

    // 大师定制页面详情
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_HEAD = 1014;  // 大师定制详情页面项目头部
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_PROJECT = 1015;  // 定制项目简介
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_EXAMPLE = 1016;  // 定制项目案例
    /**
     * 1017 sits between the example and flow codes in the detail-page range.
     */
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_INTRODUCTION = 1017;
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_FLOW = 1018;  // 定制项目流程
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_OTHER = 1019;  // 定制项目说明
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_TITLE = 1020;   // 定制项目 标题： 如 定制项目简介
    public static final int ITEM_TYPE_MASTER_CUSTOM_DETAIL_MASTER = 1021;   // 大师定制-定制信息底部大师信息.

    /**
     * Defaults to 0 when not set; the class does not sort by it.
     */
    private int sequence; // 序列
    private String coverUrl;  // 封面
    private String skill; // 分类中所属的标签
    private String skillName;  // 分类标签名称
    /**
     * category and featureBanner share the BannerBo type but are separate fields that are set on
     * their own.
     */
    private BannerBo category; // 分类
    private BannerBo featureBanner; // 服务简介banner
    private RecognitionBo recognition;
    private GoodsClassifyBo recognitionRef;  // 分类
    /**
     * Both totals default to 0, so a missing count reads as zero.
     */
    private int artistTotal; // 专家数
    private int provinceTotal; // 省份数
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<GoodsClassifyBo> customizationInfoList; // 更多标签

    public int getArtistTotal() {
        return artistTotal;
    }

    public void setArtistTotal(int artistTotal) {
        this.artistTotal = artistTotal;
    }

    public int getProvinceTotal() {
        return provinceTotal;
    }

    public void setProvinceTotal(int provinceTotal) {
        this.provinceTotal = provinceTotal;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public BannerBo getCategory() {
        return category;
    }

    public void setCategory(BannerBo category) {
        this.category = category;
    }

    public BannerBo getFeatureBanner() {
        return featureBanner;
    }

    public void setFeatureBanner(BannerBo featureBanner) {
        this.featureBanner = featureBanner;
    }

    public RecognitionBo getRecognition() {
        return recognition;
    }

    public void setRecognition(RecognitionBo recognition) {
        this.recognition = recognition;
    }

    public GoodsClassifyBo getRecognitionRef() {
        return recognitionRef;
    }

    public void setRecognitionRef(GoodsClassifyBo recognitionRef) {
        this.recognitionRef = recognitionRef;
    }

    public List<GoodsClassifyBo> getCustomizationInfoList() {
        return customizationInfoList;
    }

    public void setCustomizationInfoList(List<GoodsClassifyBo> customizationInfoList) {
        this.customizationInfoList = customizationInfoList;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
