/*
 * Activity that adds a layout overlay above the engine view from UnityPlayerActivity and shows a
 * splash image for one second. It can also ask the engine to load a package file named in the
 * launching intent. It reports each change in the player's position or size as a resize message,
 * and ends the whole process when back is released.
 */
package sdo.com.lib;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class Unity3DActivity extends UnityPlayerActivity {

    public static final String EXTRA_LOAD_PKG = "load_pkg";
    private Rect lastLayoutRect = new Rect();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View uiOverlay = View.inflate(this, R.layout.activity_unity, null);
        addContentView(uiOverlay, params);

        loadPackageFromIntent();

        final ImageView splash = new ImageView(this);
        splash.setBackgroundResource(R.drawable.unity_launcher);
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The splash is a child of the player, so it covers only the engine view, and it is
        // removed after 1000 ms.
        player.addView(splash);
        player.postDelayed(new Runnable() {
            @Override
            public void run() {
                player.removeView(splash);
            }
        }, 1000);

        player.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int left = (int) player.getX();
                int top = (int) player.getY();
                int width = player.getWidth();
                int height = player.getHeight();

                Rect newRect = new Rect(left, top, width, height);
                // Layout passes fire often, so a resize message is sent only when the rectangle
                // changes, which avoids duplicates.
                if (!lastLayoutRect.equals(newRect)) {
                    UnityMessenger.sendResize(left, top, width, height);
                    lastLayoutRect = newRect;
                }
            }
        });
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //Ignore
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        super.onKeyUp(keyCode, event);
        // super first injects the key into the player; back then finishes the activity and kills
        // this process, and false is returned in every case.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            Process.killProcess(Process.myPid());
        }
        return false;
    }

    private void loadPackageFromIntent() {
        Intent intent = getIntent();
        String pkgFile = intent.getStringExtra(EXTRA_LOAD_PKG);
        if (pkgFile != null) {
            File file = new File(pkgFile);
            // The scene load is sent before the package load, and neither is sent unless the path
            // exists.
            if (file.exists()) {
                UnityMessenger.loadScene("test2");
                UnityMessenger.loadPackage(pkgFile);
            }
        }
    }
}
