package com.mirovik.qihang.grefreshlayout.lib.listener;

/**
 * 下拉刷新、上拉加载的回调
 */
public interface PullToRefreshListener {

    /**
     * 下拉到位后松手
     */
    void onRefresh();

    /**
     * 上拉到位后松手
     */
    void onLoadMore();
}
