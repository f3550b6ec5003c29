/*
 * Contract for items on the sticker editor: the editor view paints each through draw(), the
 * getters expose its transform and colour, and setReferenceBounds gives it the standard-size rect
 * used for conversion.
 */
package com.mirovik.qihang.wenbo.widget.sticker.item;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * 贴纸：绘制自己，给出位置、缩放、旋转和颜色。visible 为 true 时显示编辑边框和手柄（即被选中）。
 */
public interface Sticker {

    void draw(@NonNull Canvas canvas);

    /**
     * 中心位置，相对编辑区
     */
    PointF getPosition();

    float getScale();

    /**
     * 角度，度
     */
    float getRotation();

    int getColor();

    void setColor(int color);

    /**
     * 编辑区在标准尺寸下的范围，用于换算
     */
    void setReferenceBounds(Rect bounds);

    boolean isVisible();

    void setVisible(boolean visible);
}
