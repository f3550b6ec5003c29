/*
 * Dialog whose window is set up during construction to cover the whole screen: no title,
 * transparent background, zero decor padding, match-parent size anchored at bottom centre, and a
 * transparent status bar that the content lays out behind. The one-argument constructor uses the
 * AppCompat base dialog theme.
 */
package com.mirovik.qihang.wenbo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;

public class FullScreenDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FullScreenDialog(@NonNull Context context) {
        this(context, R.style.Base_Theme_AppCompat_Dialog);
    }

    public FullScreenDialog(@NonNull Context context, int theme) {
        super(context, theme);
        configureWindow();
    }

    private void configureWindow(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        // requestFeature must come before any content is added, which holds because this runs from
        // the constructor, before setContentView can be called.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // SHOW AT BOTTOM
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // WIDTH & HEIGHT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        BarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        // layoutInDisplayCutoutMode exists only from API 28; short-edges mode lets the window
        // extend into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Re-reads the attributes stored just above before changing one more field.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
