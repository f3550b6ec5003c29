// Stand-in for Baidu AR DuMix (not served, a vendor AR engine with camera-based recognition): the
// engine's controller. It renders nothing and sees no camera. Instead, a target id handed to
// recognize(..) (by a start command or a test, where a camera would have seen the image) is
// reported as recognised, as the engine would: on a worker thread, to the on-device recognition
// listener, once the ON_DEVICE_IR case is loaded and the controller is not paused. Each loaded
// case recognises one target; loading it again waits for the next.
package com.baidu.ar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.recg.IOnDeviceIRResult;
import com.baidu.ar.recg.IOnDeviceIRStateChangedListener;
import com.baidu.ar.recg.OnDeviceIRState;

public class DuMixController {

    private static DuMixController instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ARProxyManager proxyManager = new ARProxyManager();
    private DuMixCallback callback;
    private DuMixOutput output;
    private boolean irCaseLoaded;
    private boolean paused;
    private String pendingTarget;

    public static synchronized DuMixController getInstance(Context context, DefaultParams params) {
        if (instance == null) {
            instance = new DuMixController();
        }
        return instance;
    }

    /** The engine makes no camera texture of its own here, so the listener is never called. */
    public void setStateListener(DuMixStateListener listener) {
    }

    public void setup(final DuMixInput input, final DuMixOutput output, final DuMixCallback callback) {
        this.output = output;
        this.callback = callback;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSetup(false, input, output);
            }
        });
    }

    public void changeOutputSize(int width, int height) {
        output.setOutputWidth(width);
        output.setOutputHeight(height);
    }

    public synchronized void loadCase(ARType type, String caseName, String casePath) {
        irCaseLoaded = type == ARType.ON_DEVICE_IR;
        if (callback != null) {
            callback.onCaseCreate(true, type.name(), null);
        }
        reportPendingTarget();
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    /** Hands the controller a target id as if the camera had just seen that image. */
    public synchronized void recognize(String targetId) {
        pendingTarget = targetId;
        reportPendingTarget();
    }

    private void reportPendingTarget() {
        final IOnDeviceIRStateChangedListener listener = proxyManager.getOnDeviceIRAR().getStateChangedListener();
        if (pendingTarget == null || !irCaseLoaded || paused || listener == null) {
            return;
        }
        final String targetId = pendingTarget;
        pendingTarget = null;
        irCaseLoaded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(OnDeviceIRState.SUCCESS, new IOnDeviceIRResult() {
                    @Override
                    public String getARType() {
                        return ARType.ON_DEVICE_IR.name();
                    }

                    @Override
                    public String getARKey() {
                        return targetId;
                    }
                });
            }
        }, "DuMixRecognition").start();
    }

    /** Touches on the AR scene: the stand-in shows no scene to touch. */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        reportPendingTarget();
    }

    /** The scene is paused with the controller: pause() covers it. */
    public void pauseScene() {
    }

    /** The scene resumes with the controller: resume() covers it. */
    public void resumeScene() {
    }

    public void release() {
        synchronized (DuMixController.class) {
            instance = null;
        }
        if (callback != null) {
            callback.onRelease();
        }
    }
}
