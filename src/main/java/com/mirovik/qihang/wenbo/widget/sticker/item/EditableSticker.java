/*
 * Adds touch editing to a sticker: five hit tests tell which part a touch lands on, and three
 * transform calls apply the gesture, moveBy and scaleBy taking a (dx, dy) pair, rotateBy a touch
 * point.
 */
package com.mirovik.qihang.wenbo.widget.sticker.item;

import android.view.MotionEvent;

/**
 * 可用手势编辑的贴纸：判断按在哪个部位，并移动、缩放、旋转。faded 为 true 表示正被触摸。
 */
public interface EditableSticker extends Sticker {

    boolean isInBorder(MotionEvent event);

    boolean isInDeleteHandle(MotionEvent event);

    boolean isInScaleHandle(MotionEvent event);

    boolean isInRotateHandle(MotionEvent event);

    boolean isInFlipHandle(MotionEvent event);

    void moveBy(float dx, float dy);

    void scaleBy(float dx, float dy);

    /**
     * 以触点 (px, py) 相对中心的方向确定角度
     */
    void rotateBy(float px, float py);

    void setFaded(boolean faded);
}
