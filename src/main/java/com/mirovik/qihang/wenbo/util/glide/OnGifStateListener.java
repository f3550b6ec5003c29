/*
 * Lets a GIF target ask whether animations should stay paused.
 */
package com.mirovik.qihang.wenbo.util.glide;

/**
 * 列表里的动图是否暂停播放（如列表滑动时）
 */
public interface OnGifStateListener {
    boolean getOnPauseState();
}
