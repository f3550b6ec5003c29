package com.mirovik.qihang.wenbo.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏：读取屏幕顶部缺口的高度。窗口布局完成后回调，没有缺口或系统低于 Android P 时高度为 0。
 */
public class NotchHelper {

    private static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    public void getNotchProperty(Activity activity, OnNotchPropertyListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // The insets are known once the decor view is attached and laid out.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                listener.onNotchProperty(new NotchProperty(readNotchHeight(decorView)));
            }
        });
    }

    /**
     * The same as {@link #getNotchProperty(Activity, OnNotchPropertyListener)}, under the name some
     * screens use.
     */
    public void requestNotchProperty(Activity activity, OnNotchPropertyListener listener) {
        getNotchProperty(activity, listener);
    }

    private static int readNotchHeight(View decorView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public interface OnNotchPropertyListener {
        void onNotchProperty(NotchProperty property);
    }

    public static class NotchProperty {
        private final int height;

        public NotchProperty(int height) {
            this.height = height;
        }

        /**
         * 缺口高度，px
         */
        public int getHeight() {
            return height;
        }

        /**
         * The same as {@link #getHeight()}, under the name some screens use.
         */
        public int getNotchHeight() {
            return height;
        }
    }
}
