/*
 * Wraps a CollectionDetailBo with the time it was viewed and a row type, so view-history entries
 * can be placed in a multi-type list.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class CollectionWithViewBo implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * viewTime : 2017-07-26 11:24:31
     */

    private CollectionDetailBo relic;
    private String viewTime;
    /**
     * Defaults to CollectionBo.ITEM_TYPE_ARTICLE, which is 1003, until setItemType changes it.
     */
    private int itemType = CollectionBo.ITEM_TYPE_ARTICLE;

    public CollectionDetailBo getProduct() {
        return relic;
    }

    public String getViewTime() {
        return viewTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProduct(CollectionDetailBo relic) {
        this.relic = relic;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }


}
