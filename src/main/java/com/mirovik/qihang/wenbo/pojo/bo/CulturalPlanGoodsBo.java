/*
 * Public-field holder for one goods entry in a plan list, pairing cover and title with redirect
 * fields; nothing is checked on assignment.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class CulturalPlanGoodsBo {
    public int customizeType;
    public String coverUrl; // 封面
    public int type;
    public String redirectUrl;
    public String redirectId;
    public int redirectType;
    public String title;
    public String categoryName;
    public String levelName;

    public String tag;
}
