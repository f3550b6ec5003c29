package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A medium of a network album: mediaType 1 is an image.
 */
public class NetworkMediaBo {
    private int mediaType;
    // JSON of an ImageBo
    private String mediaUrl;

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
