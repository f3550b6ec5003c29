/*
 * A video block with a fixed type and item type and no fields of its own. clone narrows the
 * shallow copy.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.model;

/**
 * 视频块（itemType 1004）
 */
public class VideoMeta extends Meta {

    public static final int TYPE_VIDEO = 4;
    public static final int ITEM_TYPE_VIDEO = 1004;

    public VideoMeta() {
        super(TYPE_VIDEO, ITEM_TYPE_VIDEO);
    }

    @Override
    public VideoMeta clone() {
        return (VideoMeta) super.clone();
    }
}
