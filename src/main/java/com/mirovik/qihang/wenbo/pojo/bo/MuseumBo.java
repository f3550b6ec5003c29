/*
 * Describes one home-page tile for a customized museum entry; getItemType tells a multi-type list
 * adapter which cover layout to draw. The content comes from one of two sources, chosen by
 * sourceType and identified by sourceId. redirectItemId and redirectUrl give the two ways onward
 * from the tile. All fields are plain storage with no checks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 *
 * @Description 首页数据
 */

public class MuseumBo implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout codes are 1000, 1002, 1003, 1004, and 10001 for TYPE_MIDDLE, and 1001 is unused.
     * Compare codes by constant rather than deriving them by adding offsets.
     */
    public static final int TYPE_LEFT=1000;//左边
    public static final int TYPE_MIDDLE = 10001;
    public static final int TYPE_RIGHT = 1002;//右边
    public static final int TYPE_BOTTOM_1 = 1003;
    public static final int TYPE_BOTTOM_2 = 1004;

    private String coverUrl;//对应文博对象的封面地址
    private String createTime;//创建时间
    private int customizedType;//ScreenType  1-展览主题 2-陈列主题 3-教育主题 4-艺苑主题
    /**
     * An int here, while sourceId and redirectItemId are Strings, so ids cannot be passed between
     * them without conversion.
     */
    private int id;//定制文博id
    private String modifyTime;//修改时间
    private String title;//书画(图片第一行)
    /**
     * Defaults to TYPE_LEFT, so a tile never given a type is still drawn with the left cover
     * layout.
     */
    private int itemType = TYPE_LEFT;//封面样式
    private String redirectItemId;//文博内容id (跳转第二层级)
    private String redirectUrl;//点击更多跳转的外链
    private String sourceId;//推荐文章或展览场馆的Id
    private int sourceType;//文博数据来源 1-推荐文章 2-展览场馆
    private int userId;//对应个人、企业或博物馆id
    /**
     * Starts at 0 until set, so a missing count reads as an empty collection.
     */
    private int quantity;//标引文章集合数量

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

    public int getCustomizedType() {
        return customizedType;
    }

    public void setCustomizedType(int customizedType) {
        this.customizedType = customizedType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getRedirectItemId() {
        return redirectItemId;
    }

    public void setRedirectItemId(String redirectItemId) {
        this.redirectItemId = redirectItemId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
