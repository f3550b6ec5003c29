/*
 * Holds one artwork record with its display data: title and subtitle, text content, cover and GIF
 * image addresses, tag text with a position, a front background colour, dating, material and size,
 * plus recommendation and redirect settings. Every field is a plain value behind a getter and
 * setter, with no validation or derived data, so callers must read the string-encoded fields
 * themselves.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ContemporaryArtworkBo {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String artistId;

    private String content;

    private String coverUrl;

    private String dynasty;

    /**
     * Kept as a string and never parsed here, so any check of its format falls to the code that
     * applies it.
     */
    private String frontBgColor;

    /**
     * gifPosition, tagPosition and tags are all free-form strings; this class neither defines nor
     * checks their layout.
     */
    private String gifPosition;

    private String gifUrl;

    private String id;

    private String material;

    /**
     * recommendType and redirectType default to 0 when never set; nothing here limits them to a
     * range.
     */
    private int recommendType;

    private int redirectType;

    /**
     * Stored separately from redirectType; the class does not require a URL for any type value.
     */
    private String redirectUrl;

    /**
     * Stored as text rather than numbers, so no unit or split into dimensions is enforced.
     */
    private String size;

    private String subtitle;

    private String tagPosition;

    private String tags;

    private String title;

    public String getArtistId() {
        return artistId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getFrontBgColor() {
        return frontBgColor;
    }

    public String getGifPosition() {
        return gifPosition;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getId() {
        return id;
    }

    public String getMaterial() {
        return material;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTagPosition() {
        return tagPosition;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setFrontBgColor(String frontBgColor) {
        this.frontBgColor = frontBgColor;
    }

    public void setGifPosition(String gifPosition) {
        this.gifPosition = gifPosition;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTagPosition(String tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
