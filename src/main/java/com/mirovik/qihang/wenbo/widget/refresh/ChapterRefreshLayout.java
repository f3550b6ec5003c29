/*
 * Adds refreshComplete as one more way to end a chapter switch. It does exactly what finishRefresh
 * does: the layout goes back to idle and the content slides back to rest.
 */
package com.mirovik.qihang.wenbo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 章节详情的刷新布局：下拉回到上一章，上拉进入下一章，切换完成后调 refreshComplete。
 */
public class ChapterRefreshLayout extends WBRefreshLayout {

    public ChapterRefreshLayout(Context context) {
        super(context);
    }

    public ChapterRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshComplete() {
        finishRefresh();
    }
}
