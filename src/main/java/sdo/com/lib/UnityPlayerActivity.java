/*
 * Activity that hosts a UnityPlayer as its whole content view and forwards lifecycle,
 * configuration, memory, focus and input callbacks to it. The player is created in onCreate, and
 * every other callback uses it, so subclasses must call super.onCreate before relying on player.
 */
package sdo.com.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer player;

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return player.injectEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-character key events go straight to the player; other key events take normal
        // dispatch and reach onKeyDown or onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return player.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        player.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new UnityPlayer(this);
        setContentView(player);
        player.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The player is quit before the activity's own teardown.
        player.quit();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return player.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return player.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        player.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only stores the new intent so that later getIntent calls see it; the player is not
        // notified.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        player.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return player.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level is passed on as a low-memory signal.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            player.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        player.windowFocusChanged(hasFocus);
    }
}
