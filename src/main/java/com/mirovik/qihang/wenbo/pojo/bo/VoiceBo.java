/*
 * Describes an audio file on the server by url, type, duration and size. The url and type can be
 * set; the duration and size can only be read.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * An audio file stored on the server.
 */
public class VoiceBo {
    private String url;
    private String fileType;
    // in seconds
    private long duration;
    // in bytes
    private long fileSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * This is in seconds, as in ChapterVoiceBo, so the value can be copied across unchanged; 125
     * stays 125.
     */
    public long getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }
}
