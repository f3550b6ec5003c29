/*
 * Holds one artist-related content record as a plain mutable bean: text fields, media URLs,
 * display colour settings, and two nested lists of artworks and referenced goods. Every field has
 * an unchecked getter and setter, so each starts at null or zero until something sets it. The
 * ITEM_TYPE constants are distinct integer codes from 1001 to 1009 that callers can use to tag
 * list rows; nothing in this class reads them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class CmsArtistBo {
    public static final int ITEM_TYPE_TITLE = 1001;
    public static final int ITEM_TYPE_SUMMARY = 1002;
    public static final int ITEM_TYPE_TEXT = 1003;
    public static final int ITEM_TYPE_IMAGE = 1004;
    public static final int ITEM_TYPE_ARTIST = 1005;
    public static final int ITEM_TYPE_GOODS = 1006;
    public static final int ITEM_TYPE_ARTIST_ARTICLE = 1007;
    public static final int ITEM_TYPE_ARTIST_HEADER = 1008;
    public static final int ITEM_TYPE_HEIR = 1009;
    /**
     * Static hook for the Robust patch library; unlike the Parcelable classes nearby, no method
     * here passes it to PatchProxy, so every accessor always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String summary;
    private String content;
    private String contentSummary;
    private String videoUrl;
    private String coverUrl;
    /**
     * Both colour settings are plain ints with no range check; any value set is returned
     * unchanged.
     */
    private int frontColorType;
    private int frontBgColor;
    private String avatarUrls;
    /**
     * Held as an int flag rather than a boolean, and set independently of refProductList, so the
     * bean does not keep the flag and the list consistent.
     */
    private int hasRefProduct;
    private int chainId;
    private int id;
    /**
     * Both getters return the stored list itself, not a copy, so a caller that adds to or removes
     * from the result changes this bean's state.
     */
    private List<ContemporaryArtworkBo> list;
    private ArrayList<GoodsBo> refProductList;

    public String getAvatarUrls() {
        return avatarUrls;
    }

    public int getChainId() {
        return chainId;
    }

    public String getContent() {
        return content;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFrontBgColor() {
        return frontBgColor;
    }

    public int getFrontColorType() {
        return frontColorType;
    }

    public int getHasRefProduct() {
        return hasRefProduct;
    }

    public int getId() {
        return id;
    }

    public List<ContemporaryArtworkBo> getList() {
        return list;
    }

    public ArrayList<GoodsBo> getRefProductList() {
        return refProductList;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAvatarUrls(String avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFrontBgColor(int frontBgColor) {
        this.frontBgColor = frontBgColor;
    }

    public void setFrontColorType(int frontColorType) {
        this.frontColorType = frontColorType;
    }

    public void setHasRefProduct(int hasRefProduct) {
        this.hasRefProduct = hasRefProduct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<ContemporaryArtworkBo> list) {
        this.list = list;
    }

    public void setRefProductList(ArrayList<GoodsBo> refProductList) {
        this.refProductList = refProductList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }



}
