/*
 * Holds one highlighted view with its hole shape and optional description options. It also
 * measures where that view sits relative to another view, which GuideLayout uses both for the hole
 * and for placing descriptions.
 */
package com.mirovik.qihang.guide.lib.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 一个高亮区域：被高亮的控件、高亮的形状和说明
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, ROUND_RECTANGLE, OVAL
    }

    private final View view;
    private final Shape shape;
    private final HighLightOptions options;

    public HighLight(View view, Shape shape, HighLightOptions options) {
        this.view = view;
        this.shape = shape;
        this.options = options;
    }

    public Shape getShape() {
        return shape;
    }

    public HighLightOptions getOptions() {
        return options;
    }

    /**
     * The view's bounds in the coordinates of target.
     */
    public RectF getRectIn(View target) {
        int[] viewLocation = new int[2];
        int[] targetLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        target.getLocationInWindow(targetLocation);
        float left = viewLocation[0] - targetLocation[0];
        float top = viewLocation[1] - targetLocation[1];
        // Both locations are window coordinates, so their difference is the offset inside target:
        // a view at (50, 400) in a target at (0, 80) gives left 50 and top 320. Width and height
        // are the view's current size, so before layout the rectangle is empty.
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
