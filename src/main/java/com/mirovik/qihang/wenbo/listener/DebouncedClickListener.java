/*
 * Passes a click on only when at least one second has passed since the previous click.
 */
package com.mirovik.qihang.wenbo.listener;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long DEBOUNCE_INTERVAL_MS = 1000L;
    /**
     * This field is static, so one timestamp covers every instance. It is updated even on
     * suppressed clicks, so in a run of taps 0.5s apart all are ignored after the first.
     */
    private static long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        // 与上次点击间隔不小于1s时才触发回调
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        if (timeDiff >= DEBOUNCE_INTERVAL_MS) {
            onDebouncedClick(v);
        }
        lastClickTime = currentTime;
    }

    public abstract void onDebouncedClick(View v);
}
