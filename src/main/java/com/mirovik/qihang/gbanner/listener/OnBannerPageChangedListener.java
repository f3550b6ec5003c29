/*
 * Has a single method that takes two positions, the old one first and then the new one.
 */
package com.mirovik.qihang.gbanner.listener;

/**
 * 页面切换监听的补充回调：切换前后在数据中的位置
 */
public interface OnBannerPageChangedListener {
    void onPageChanged(int old, int now);
}
