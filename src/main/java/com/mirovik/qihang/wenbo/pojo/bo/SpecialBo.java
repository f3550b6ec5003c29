package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 专题
 */
public class SpecialBo {
    private int id;
    private String title;
    private String summary;
    private String tags;
    // JSON of an ImageBo
    private String coverUrl;
    // JSON of an ImageBo
    private String iconUrl;
    private String frontBgColor;
    // JSON of the rich content
    private String content;
    // number of goods in the topic
    private int refCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFrontBgColor() {
        return frontBgColor;
    }

    public String getContent() {
        return content;
    }

    public int getRefCount() {
        return refCount;
    }
}
