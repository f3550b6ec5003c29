/*
 * Pairs a layout resource with its placement around a highlight. GuideLayout calls createView once
 * each time the page is shown and reads anchor and fit on every layout pass.
 */
package com.mirovik.qihang.guide.lib.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 引导页上高亮区域旁的说明布局。anchor 是放在高亮区域的哪一边（Gravity.TOP / BOTTOM / LEFT / RIGHT），
 * fit 是沿这一边怎么对齐（Gravity.LEFT / RIGHT / TOP / BOTTOM 对齐高亮区域同侧的边，其他值居中）。
 */
public class LayoutComponent {

    @LayoutRes
    private final int layoutId;
    private final int anchor;
    private final int fit;

    public LayoutComponent(@LayoutRes int layoutId, int anchor, int fit) {
        this.layoutId = layoutId;
        this.anchor = anchor;
        this.fit = fit;
    }

    public int getAnchor() {
        return anchor;
    }

    public int getFit() {
        return fit;
    }

    /**
     * 创建说明布局；子类可在此填入数据
     */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params for the inflated root, and the
        // caller adds the view itself.
        return inflater.inflate(layoutId, parent, false);
    }
}
