/*
 * Tells an outside party that some resource has been refreshed, with no payload.
 */
package com.mirovik.qihang.wenbo.widget.listener;

/**
 * 刷新监听，用于通知外部资源被刷新了
 */
public interface RefreshListener {

    void refresh();
}
