/*
 * A page indicator supplies its own view through createView, receives the looping adapter through
 * bindAdapter, and hears each page change through onPageSelected.
 */
package com.mirovik.qihang.gbanner.e;

import android.content.Context;
import android.view.ViewGroup;

import com.mirovik.qihang.gbanner.c.LoopPagerAdapter;

/**
 * banner 的页码指示器：由 GBanner 加到 banner 上，随数据和页面切换更新
 */
public interface BannerIndicator {

    ViewGroup createView(Context context);

    void bindAdapter(LoopPagerAdapter adapter);

    void onPageSelected(int position);
}
