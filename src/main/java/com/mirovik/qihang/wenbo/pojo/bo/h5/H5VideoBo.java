/*
 * Parses video data from JSON. objectFromData hands the string to Gson, which maps a top-level
 * mediaMeta object onto MediaMetaEntity by field name. MediaMetaEntity holds a cover URL, an int
 * duration and a URL.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

import com.google.gson.Gson;

/**
 * @Class H5VideoBo 视频字段
 */
public class H5VideoBo {

    private MediaMetaEntity mediaMeta;

    /**
     * A new Gson instance is built on each call. Gson gives null for null or empty input and
     * throws on malformed JSON, and neither case is caught here.
     */
    public static H5VideoBo objectFromData(String str) {

        return new Gson().fromJson(str, H5VideoBo.class);
    }

    public MediaMetaEntity getMediaMeta() {
        return mediaMeta;
    }

    public void setMediaMeta(MediaMetaEntity mediaMeta) {
        this.mediaMeta = mediaMeta;
    }

    /**
     * Gson fills these fields by name, so the JSON keys must be coverUrl, duration and url for
     * values to land; missing keys leave null or 0.
     */
    public static class MediaMetaEntity {

        private String coverUrl;
        private int duration;
        private String url;

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
