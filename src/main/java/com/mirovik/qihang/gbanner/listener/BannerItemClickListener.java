package com.mirovik.qihang.gbanner.listener;

/**
 * banner 页面点击。position 是数据中的位置。Some pages implement it as onBannerClick; the default
 * passes the call on.
 */
public interface BannerItemClickListener {

    default void onItemClick(int position) {
        onBannerClick(position);
    }

    default void onBannerClick(int position) {
    }
}
