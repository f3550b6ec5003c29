/*
 * Describes one item by its id, name, ItemType and three picture URLs. Its toString for logging
 * can be overridden by a Robust hot patch.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String itemDymPicUrl;
    private String itemExtPicUrl;
    /**
     * An int, whereas HomeCustomConfigBo keeps its redirect item id as a String; an unset id reads
     * as 0.
     */
    private int itemId;
    private String itemName;
    private String itemPicUrl;
    /**
     * Held as an ItemType rather than a raw code; no code here converts from a code.
     */
    private ItemType itemType;

    public ItemBo() {
    }

    public String getItemDymPicUrl() {
        return this.itemDymPicUrl;
    }

    public String getItemExtPicUrl() {
        return this.itemExtPicUrl;
    }

    public int getItemId() {
        return this.itemId;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItemPicUrl() {
        return this.itemPicUrl;
    }

    public ItemType getItemType() {
        return this.itemType;
    }

    public void setItemDymPicUrl(String itemDymPicUrl) {
        this.itemDymPicUrl = itemDymPicUrl;
    }

    public void setItemExtPicUrl(String itemExtPicUrl) {
        this.itemExtPicUrl = itemExtPicUrl;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPicUrl(String itemPicUrl) {
        this.itemPicUrl = itemPicUrl;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Instance dispatch passes this, unlike the static enum lookups, which pass null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11852, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String fields are wrapped in single quotes, so an empty value shows as '' and a null one
        // as 'null'. itemType and itemId print without quotes.
        return "ItemBo{itemType=" + this.itemType + ", itemId=" + this.itemId + ", itemName='" + this.itemName + '\'' + ", itemPicUrl='" + this.itemPicUrl + '\'' + ", itemExtPicUrl='" + this.itemExtPicUrl + '\'' + ", itemDymPicUrl='" + this.itemDymPicUrl + '\'' + '}';
    }
}
