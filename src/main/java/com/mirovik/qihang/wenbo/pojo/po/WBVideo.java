package com.mirovik.qihang.wenbo.pojo.po;

/**
 * A video of the local album: a WBFile with its size and duration.
 */
public class WBVideo extends WBFile {

    private long size;

    private long duration;

    public WBVideo(String path, String mime, long size, long duration) {
        super(path, mime);
        this.size = size;
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
