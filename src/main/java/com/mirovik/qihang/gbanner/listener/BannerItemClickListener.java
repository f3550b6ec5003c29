/*
 * Has a single callback, which callers implement to react when a banner page is tapped.
 */
package com.mirovik.qihang.gbanner.listener;

/**
 * banner 页面点击。position 是数据中的位置。
 */
public interface BannerItemClickListener {

    void onItemClick(int position);
}
