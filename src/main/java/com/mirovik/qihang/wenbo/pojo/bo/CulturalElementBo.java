/*
 * Plain holder with public fields only, including a nested UserInfoBo. Values are stored exactly
 * as set, so nothing keeps discountPrice at or below price or keeps the counts non-negative.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class CulturalElementBo {
    public String title;
    public int authorId;
    public String introduction;
    public int category;
    public String categoryName;
    public String modifierId;
    public String modifyTime;
    public String designPicUrl;
    public int materialType;
    public int price;
    public int activityType;
    public int id;
    public int relicId;
    public int status;
    public int usedCount;
    public int cUsedCount;
    public int isNew;
    public String createTime;
    public int discountPrice;
    public UserInfoBo userInfo;


}
