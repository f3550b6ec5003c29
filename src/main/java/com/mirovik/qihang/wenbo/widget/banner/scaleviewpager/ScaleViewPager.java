package com.mirovik.qihang.wenbo.widget.banner.scaleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.mirovik.qihang.wenbo.widget.banner.transformer.ScalePageTransformer;

/**
 * 两侧页面缩小显示的 ViewPager
 */
public class ScaleViewPager extends ViewPager {

    public ScaleViewPager(Context context) {
        super(context);
        init();
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The side pages are drawn outside the pager, so they are kept alive too.
        setOffscreenPageLimit(3);
        setPageTransformer(false, new ScalePageTransformer());
    }
}
