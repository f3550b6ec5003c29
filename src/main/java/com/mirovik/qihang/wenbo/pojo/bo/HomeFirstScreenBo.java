/*
 * Bundles the first-screen home data: a carousel entry, an item, an info entry and an info count.
 * Its toString joins them into one line for logging, but first defers to a Robust hot patch when
 * one is installed.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeFirstScreenBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite the list-style names, carouselList, infoList and itemList each hold a single object,
     * not a collection.
     */
    private BannerBo carouselList;
    private TopicOrSubjectBo infoList;
    private int infoTotal;
    private ItemBo itemList;

    public HomeFirstScreenBo() {
    }

    public BannerBo getCarouselList() {
        return this.carouselList;
    }

    public TopicOrSubjectBo getInfoList() {
        return this.infoList;
    }

    public int getInfoTotal() {
        return this.infoTotal;
    }

    public ItemBo getItemList() {
        return this.itemList;
    }

    public void setCarouselList(BannerBo bannerBo) {
        this.carouselList = bannerBo;
    }

    public void setInfoList(TopicOrSubjectBo topicOrSubjectBo) {
        this.infoList = topicOrSubjectBo;
    }

    public void setInfoTotal(int infoTotal) {
        this.infoTotal = infoTotal;
    }

    public void setItemList(ItemBo itemBo) {
        this.itemList = itemBo;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11846, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The prefix reads GetHomeFirstScreenBo, not the class name. Nested objects print through
        // their own toString, and unset ones print as null.
        return "GetHomeFirstScreenBo{carouselList=" + this.carouselList + ", itemList=" + this.itemList + ", infoList=" + this.infoList + ", infoTotal=" + this.infoTotal + '}';
    }
}
