/*
 * Gives each integer type code a constant and a display label, and converts in both directions.
 * Both static lookups first let a Robust hot-fix patch, held in changeQuickRedirect, supply the
 * answer. Otherwise they scan values() in declaration order and return the first match, or null.
 * Codes run from 1 through 24 with no gaps or repeats, and every label is distinct.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 对应后台返回的节点信息
 * 对应后台唯一标示id的值
 */
public enum ItemType {
    COLLECTION(1, "藏品"),//藏品
    GOODS(2, "商品"),//商品
    SPECIAL(3, "专题"),//专题
    BLOG(4, "博文圈"),//博文圈
    FEED(5, "信息流"),//信息流
    BRAND(6, "品牌"),//品牌
    GOODS_CLASSIFY(7, "商品专题"),//商品专题
    CROWDFUNDING(8, "众筹"),//众筹
    URL(9, "h5链接"),//链接
    CLASSIFY(10, "系列专题"),//系列专题
    CREATION(11, "文创"),//文创
    PERSONAL_BLOG(12, "艺术家"),// 艺术家
    GOODS_AUCTION(13, "艺术拍品列表"),// 艺术拍品列表
    GOODS_AUCTION_DETAIL(14, "艺术拍品详情"),// 艺术拍品详情
    RELIC(15, "非遗定制"),// 非遗定制
    RELICDETAIL(16, "非遗定制详情"), // 非遗定制详情
    H5_ACTIVITY(17, "H5活动"), // H5活动
    ARTWORK(18, "当代艺术作品"), // 当代艺术作品
    CONTEMPORARY(19, "非遗传承"), // 非遗传承
    ARTIST_BLOG(20, "艺术动态"), // 艺术动态
    COURSE(21, "课程"), // 课程
    COURSE_CHAPTER(22, "课程章节"), // 课程章节
    MASTER_DETAIL(23, "手工定制非遗传承人详情"), // 手工定制非遗传承人详情
    TOPIC_DETAIL(24, "话题详情"), // 话题详情
    ;

    /*********** Robust热修复 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private int value;
    private String name;

    ItemType(int value, String desc) {
        this.value = value;
        this.name = desc;
    }

    /**
     * Matches the label, not the constant name, so passing "GOODS" returns null. TextUtils.equals
     * treats two nulls as equal, so a null argument finds nothing while every label is non-null.
     */
    public static ItemType getItemTypeByName(String string) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 11855,
                new Class[]{String.class}, ItemType.class);
        // A patch result, when present, replaces the whole lookup and the loop below never runs.
        if (result.isSupported) {
            return (ItemType) result.result;
        }
        /*********** Robust end **********/

        ItemType[] values = ItemType.values();
        for (int i = 0, len = values.length; i < len; ++i) {
            if (TextUtils.equals(string, values[i].name)) {
                return values[i];
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Constants are shared, so a new label here changes what both lookups match and return for
     * every caller.
     */
    public void setName(String desc) {
        this.name = desc;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Takes a code and returns a label. For 2 it skips COLLECTION (1), matches GOODS and returns
     * GOODS's label. For 0 or 25 it returns null.
     */
    public static String getItemTypeByName(int value) {
        /*********** Robust Start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11856,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /*********** Robust end **********/

        ItemType[] values = ItemType.values();
        for (int i = 0, len = values.length; i < len; ++i) {
            if (value == values[i].value) {
                return values[i].name;
            }
        }
        return null;
    }

}
