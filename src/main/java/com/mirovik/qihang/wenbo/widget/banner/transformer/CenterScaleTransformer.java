/*
 * Page transformer that scales each page down toward 0.85 of its size as it moves away from the
 * centre. When the pager has left padding so that side pages peek in, it shifts each page's
 * position by that padding, so distance is measured from the visible centre.
 */
package com.mirovik.qihang.wenbo.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 居中放大：当前页原大，两侧的页缩小。pager 有左右 padding 露出两侧页面时，按 padding 修正页面位置。
 */
public class CenterScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    private final ViewPager pager;

    public CenterScaleTransformer(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = position;
        if (pager != null) {
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                // With paddingLeft 60 and a client width of 600, 0.1 is subtracted from the page's
                // position before its distance is measured.
                offset -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        float distance = Math.min(1f, Math.abs(offset));
        // A distance of 0 gives scale 1.0, 0.5 gives 0.925, and 1 or more gives 0.85.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
