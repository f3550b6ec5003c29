/*
 * Describes one media resource returned by a server: its URL, an extra URL field, format, size
 * label, numeric type and duration. Every method gets or sets a single field.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 *  媒体信息
 */
public class ServerMediaBo {
    /**
     * Whole number; fractional durations cannot be stored.
     */
    private int duration; // 媒体时长
    private String filetype;// 媒体格式
    private int mediaType;// 媒体类型
    /**
     * Stored as an opaque string; nothing here parses it or relates it to url.
     */
    private String mediaUrlMeta; //自定义媒体资源
    private String sizetype;// 媒体尺寸
    private String url;// 媒体资源

    public int getDuration() {
        return duration;
    }

    public String getFiletype() {
        return filetype;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrlMeta() {
        return mediaUrlMeta;
    }

    public String getSizetype() {
        return sizetype;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrlMeta(String mediaUrlMeta) {
        this.mediaUrlMeta = mediaUrlMeta;
    }

    public void setSizetype(String sizetype) {
        this.sizetype = sizetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
