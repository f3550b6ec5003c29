/*
 * Base type for playable audio entries; it holds only the url the entry is played from.
 */
package com.mirovik.qihang.wenbo.player.audio;

/**
 * 播放列表中的一条音频，AudioPlayService 按 url 播放
 */
public class AudioItem {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
