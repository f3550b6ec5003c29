/*
 * Describes one guide page: a list of highlights that GuideLayout reads for holes and
 * descriptions, plus the cancelable and anchor flags that control clicks and hole positions. Every
 * setter returns this, so a page can be built in one chain.
 */
package com.mirovik.qihang.guide.lib.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页引导：若干高亮区域。cancelable 为 true 时点击引导页任意处都可进入下一页；anchor 为 true 时高亮区域跟随
 * 控件移动，否则停在该页显示时控件所在的位置。
 */
public class HighLightBuilder {

    private final List<HighLight> highLights = new ArrayList<>();
    /**
     * Pages are cancelable unless set otherwise. anchor starts false, so holes stay where they
     * were first measured.
     */
    private boolean cancelable = true;
    private boolean anchor;

    public static HighLightBuilder create() {
        return new HighLightBuilder();
    }

    public static HighLightBuilder newInstance() {
        return create();
    }

    public HighLightBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public HighLightBuilder setAnchor(boolean anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLightBuilder addHighLight(View view, HighLight.Shape shape, HighLightOptions options) {
        // A null view is dropped without notice, so a page can end up with no highlights and show
        // the mask with no hole.
        if (view != null) {
            highLights.add(new HighLight(view, shape, options));
        }
        return this;
    }

    /**
     * Returns the live list; GuideLayout reads it on every showPage, draw and click.
     */
    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isAnchor() {
        return anchor;
    }
}
