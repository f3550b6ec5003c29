package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Bar that tells how many new items a refresh brought ("更新了N条博文"); it shows for a moment and
 * hides itself.
 */
public class RefreshNotifyTextView extends AppCompatTextView {

    /**
     * 提示展示时长，毫秒
     */
    private static final long SHOW_DURATION = 2000L;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public RefreshNotifyTextView(Context context) {
        super(context);
    }

    public RefreshNotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshNotifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNotify(CharSequence notify) {
        // A new notice restarts the timer, so the latest one gets the full duration.
        removeCallbacks(hideTask);
        setText(notify);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, SHOW_DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
