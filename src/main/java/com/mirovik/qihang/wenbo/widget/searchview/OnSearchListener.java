package com.mirovik.qihang.wenbo.widget.searchview;

/**
 * 搜索按钮、软件盘搜索按钮的响应事件
 */
public interface OnSearchListener {

    /**
     * 搜索监听器
     *
     * @param text 搜索文本
     */
    void onSearch(String text);
}
