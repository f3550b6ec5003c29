package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports the soft keyboard showing and hiding. It is laid out to fill the window
 * above the keyboard, so a large change of its height means the keyboard moved.
 */
public class KeyboardScrollView extends ScrollView {

    /**
     * 键盘弹出
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    /**
     * 键盘收起
     */
    public static final int KEYBOARD_STATE_HIDE = -2;

    private OnKeyboardStateListener onKeyboardStateListener;

    public KeyboardScrollView(Context context) {
        super(context);
    }

    public KeyboardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
        this.onKeyboardStateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and small changes are not keyboard moves; a quarter of
        // the root view's height is taken as the least a keyboard covers.
        if (oldh == 0 || onKeyboardStateListener == null) {
            return;
        }
        int threshold = getRootView().getHeight() / 4;
        if (oldh - h > threshold) {
            onKeyboardStateListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (h - oldh > threshold) {
            onKeyboardStateListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }

    public interface OnKeyboardStateListener {
        /**
         * @param state {@link #KEYBOARD_STATE_SHOW} 或 {@link #KEYBOARD_STATE_HIDE}
         */
        void onKeyboardStateChanged(int state);
    }
}
