/*
 * Holds one search tag from JSON: a display title, a keyword and where a tap leads (type, item id
 * or URL). Each key is accepted in lowerCamel or capitalised form.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;

public class SearchTagBo {

    /**
     * Gson reads "itemTitle" or "ItemTitle" into this field and always writes "itemTitle"; the
     * same pairing applies to the four fields below.
     */
    @SerializedName(value = "itemTitle", alternate = "ItemTitle")
    private String itemTitle;
    @SerializedName(value = "keyword", alternate = "Keyword")
    private String keyword;
    @SerializedName(value = "redirectItemId", alternate = "RedirectItemId")
    private String redirectItemId;
    /**
     * An int, so a tag without either key reads as redirectType 0.
     */
    @SerializedName(value = "redirectType", alternate = "RedirectType")
    private int redirectType;
    @SerializedName(value = "redirectUrl", alternate = "RedirectUrl")
    private String redirectUrl;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRedirectItemId() {
        return redirectItemId;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRedirectItemId(String redirectItemId) {
        this.redirectItemId = redirectItemId;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
