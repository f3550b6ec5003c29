/*
 * Detects the soft keyboard being shown or hidden and reports each change to a listener. On every
 * global layout pass it compares the visible window frame with the height of the activity's
 * content view. When the state flips it calls the listener with an estimated keyboard height.
 * addLayoutListener starts the watching and removeLayoutListener stops it, and the listener can be
 * set at any time.
 */
package com.mirovik.qihang.wenbo.widget.emoji;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.widget.emoji.listener.KeyboardListener;

public class KeyboardStateWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These heights are static, so all instances share them. keyboardHeight keeps the last
     * measured value, which means a "hidden" notification reports the height from the previous
     * show.
     */
    private static int keyboardHeight = 0;
    private static int statusBarHeight = 0;
    private boolean keyboardShowing = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    private KeyboardListener listener = null;

    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Activity activity;
        final View contentView;

        KeyboardLayoutListener(View view, Activity activity) {
            this.contentView = view;
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14180, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Rect r = new Rect();
            this.contentView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int totalHeight = this.contentView.getHeight();
            // The keyboard is considered shown when less than 80% of the content height is visible.
            boolean showing = (double) visibleHeight / totalHeight < 0.8;
            if (KeyboardStateWatcher.statusBarHeight == 0) {
                // Status bar height is read once via the internal dimension resource.
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object instance = clazz.newInstance();
                    KeyboardStateWatcher.statusBarHeight = this.activity.getResources().getDimensionPixelSize(Integer.parseInt(clazz.getField("status_bar_height").get(instance).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (showing && showing != KeyboardStateWatcher.this.keyboardShowing) {
                // The height is measured only on a hidden-to-shown change. With total 2000,
                // visible 1200 and status bar 60, it becomes 740.
                KeyboardStateWatcher.keyboardHeight = (totalHeight - visibleHeight) - KeyboardStateWatcher.statusBarHeight;
            }
            if (!(showing == KeyboardStateWatcher.this.keyboardShowing || KeyboardStateWatcher.this.listener == null)) {
                KeyboardStateWatcher.this.listener.onKeyboardStateChanged(KeyboardStateWatcher.keyboardHeight, showing);
            }
            // The state is recorded even when no listener is set, so a change that happens before
            // setListener is never delivered later.
            KeyboardStateWatcher.this.keyboardShowing = showing;
        }
    }

    public void removeLayoutListener(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14179, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    public void addLayoutListener(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14178, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentView = activity.findViewById(android.R.id.content);
        // removeLayoutListener later passes this stored reference for removal, and each call here
        // replaces it.
        this.layoutListener = new KeyboardLayoutListener(contentView, activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
