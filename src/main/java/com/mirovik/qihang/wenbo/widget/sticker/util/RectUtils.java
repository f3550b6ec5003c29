package com.mirovik.qihang.wenbo.widget.sticker.util;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * 矩形、点的旋转与缩放
 */
public class RectUtils {

    /**
     * Moves the rect so that its centre turns by degrees around (centerX, centerY); the rect keeps
     * its size and stays axis-aligned.
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float x = rect.centerX() - centerX;
        float y = rect.centerY() - centerY;
        float rotatedX = (float) (x * Math.cos(radians) - y * Math.sin(radians));
        float rotatedY = (float) (x * Math.sin(radians) + y * Math.cos(radians));
        rect.offset(centerX + rotatedX - rect.centerX(), centerY + rotatedY - rect.centerY());
    }

    /**
     * Turns the point by degrees around (centerX, centerY).
     */
    public static void rotatePoint(Point point, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float x = point.x - centerX;
        float y = point.y - centerY;
        point.set((int) Math.round(centerX + x * Math.cos(radians) - y * Math.sin(radians)),
                (int) Math.round(centerY + x * Math.sin(radians) + y * Math.cos(radians)));
    }

    /**
     * Scales the rect by ratio around its centre.
     */
    public static void scaleRect(RectF rect, float ratio) {
        float halfWidth = rect.width() * ratio / 2;
        float halfHeight = rect.height() * ratio / 2;
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }
}
