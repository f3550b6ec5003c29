/*
 * Two no-argument callbacks that a pull-to-refresh layout calls on release.
 */
package com.mirovik.qihang.grefreshlayout.lib.callback;

/**
 * 刷新回调：下拉松手调 onRefresh，上拉松手调 onPullToRefresh
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onPullToRefresh();
}
