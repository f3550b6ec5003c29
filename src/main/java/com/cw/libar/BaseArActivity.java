/*
 * Runs an AR camera screen that feeds camera preview frames into an AR controller and hands
 * on-device image recognition results to subclasses. onCreate sets the base layout, configures the
 * SDK, creates the controller and the GL view. The controller's state listener opens the camera
 * onto its input texture, the GL renderer reports input/output textures and surface size, and the
 * first size report runs setup. Setup success loads the recognition case, whose SUCCESS state
 * posts the recognized key to onArKeyReceived on the main thread. onPause releases the camera and
 * onResume reopens it on the stored input texture.
 */
package com.cw.libar;

import android.annotation.SuppressLint;
import androidx.fragment.app.FragmentActivity;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.bean.DuMixARConfig;
import com.baidu.ar.recg.IOnDeviceIRResult;
import com.baidu.ar.recg.IOnDeviceIRStateChangedListener;
import com.baidu.ar.recg.OnDeviceIRState;
import com.cw.libar.camera.ArSurfaceRenderer;
import com.cw.libar.render.ArRenderer;

public abstract class BaseArActivity extends FragmentActivity
        implements ArRenderer.ArFrameListener, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = BaseArActivity.class.getSimpleName();

    /**
     * Main-looper handler used to move recognition results off the listener callback thread, so
     * subclasses receive keys on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArSurfaceRenderer arRenderer;
    private GLSurfaceView glSurfaceView;
    protected DuMixController mixController;
    /**
     * Camera preview size in landscape order; the output is built with these two values swapped,
     * e.g. 720 wide by 1280 high.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    private boolean useFrontCamera = false;
    private SurfaceTexture inputTexture;
    /**
     * Guards onSurfaceSizeChanged so controller setup runs once; later size reports only resize
     * the output. Reset in onDestroy.
     */
    private boolean setupDone = false;
    private DuMixOutput mixOutput;
    private DuMixInput mixInput;
    private final DuMixCallback mixCallback = new DuMixCallback() {

        @Override
        public void onCaseCreate(boolean isSuccess, String caseName, String failMessage) {
            Log.d(TAG, "onCaseCreate");
        }

        @Override
        public void onCaseDestroy() {
            Log.d(TAG, "onCaseDestroy");
        }

        @Override
        public void onError(DuMixErrorType type, String message, String other) {
            Log.d(TAG, type + message + other);
        }

        @Override
        public void onRelease() {
            Log.d(TAG, "onRelease");
        }

        // Runs after controller setup; the recognition case must be loaded before its proxy can
        // take the state listener registered next.
        @Override
        public void onSetup(boolean isMultiThread, DuMixInput input, DuMixOutput output) {
            Log.d(TAG, "onSetup");
            mixController.loadCase(ARType.ON_DEVICE_IR, "", "");
            registerIrStateListener();
        }
    };

    /**
     * Stops preview before closing the camera and releasing, then nulls the field so
     * configureRenderer builds a fresh renderer next time.
     */
    private void releaseArRenderer() {
        if (arRenderer != null) {
            arRenderer.stopPreview();
            arRenderer.closeCamera();
            arRenderer.release();
            arRenderer = null;
        }
    }

    private void registerIrStateListener() {
        mixController.getARProxyManager().getOnDeviceIRAR().setStateChangedListener(new IOnDeviceIRStateChangedListener() {

            @Override
            public void onStateChanged(OnDeviceIRState state, IOnDeviceIRResult result) {
                switch (state) {
                    case START:
                        Log.d(TAG, "CloudIRState :START");
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case ERROR:
                        Log.e(TAG, "CloudIRState :ERROR");
                        break;
                    case SUCCESS:
                        if (result != null) {
                            // Parses the result's type string only as a check; an unknown name
                            // throws IllegalArgumentException, which the catch below logs,
                            // skipping the key delivery and reload.
                            ARType.valueOf(result.getARType());
                            final String arkey = result.getARKey();
                            try {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onArKeyReceived(arkey);
                                    }
                                });
                                // After handing off the key, waits one second and reloads the
                                // recognition case so scanning continues for the next target.
                                Thread.sleep(1000);
                                mixController.loadCase(ARType.ON_DEVICE_IR, "", "");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base layout through super because this class overrides setContentView to
        // inflate into flRoot instead.
        super.setContentView(R.layout.activity_ar);
        DuMixARConfig.setAppId("YOUR_APP_ID");
        DuMixARConfig.setAPIKey("YOUR_API_KEY");
        DuMixARConfig.setSecretKey("YOUR_SECRET_KEY");

        initController();
        initGlSurfaceView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseArRenderer();
        if (mixController != null) {
            mixController.release();
            mixController = null;
        }
        setupDone = false;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        glSurfaceView.requestRender();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mixController != null) {
            mixController.pauseScene();
            mixController.pause();
        }
        releaseArRenderer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera released in onPause, reusing the input texture saved when the
        // controller or renderer reported it.
        configureRenderer(inputTexture, false);
        if (mixController != null) {
            mixController.resumeScene();
            mixController.resume();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout flRoot = (FrameLayout) findViewById(R.id.flRoot);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, flRoot);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initGlSurfaceView() {
        glSurfaceView = (GLSurfaceView) findViewById(R.id.glSurfaceView);
        // Requests an OpenGL ES 2.0 context; it must be set before setRenderer.
        glSurfaceView.setEGLContextClientVersion(2);
        ArRenderer renderer = new ArRenderer(this);
        glSurfaceView.setRenderer(renderer);
        // Draws only when requestRender is called, which onFrameAvailable does whenever the
        // controller writes a new output frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mixController != null) {
                    // Touches go to the controller so the AR scene can react; without a controller
                    // the event is left unhandled.
                    return mixController.onTouch(glSurfaceView, event);
                }
                return false;
            }
        });
    }

    protected void initController() {
        DefaultParams extensions = new DefaultParams();
        mixController = DuMixController.getInstance(getApplicationContext(), extensions);
        mixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                // Stored so onResume can reattach the camera to the same texture after a pause.
                inputTexture = surfaceTexture;
                configureRenderer(surfaceTexture, false);
            }

        });

    }

    /**
     * Reuses the renderer if it exists and stops its preview before reopening the camera. Camera
     * id is 1 for front, 0 for back. The shown callers pass byFactory false, so the overload
     * taking the display rotation is used.
     */
    private void configureRenderer(SurfaceTexture surface, boolean byFactory) {
        if (arRenderer == null) {
            arRenderer = new ArSurfaceRenderer();
        }
        arRenderer.stopPreview();

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (byFactory) {
            arRenderer.openCamera(useFrontCamera ? 1 : 0, previewWidth, previewHeight);
        } else {
            arRenderer.openCamera(useFrontCamera ? 1 : 0, previewWidth, previewHeight, rotation);
        }

        arRenderer.setPreviewTexture(surface);
        arRenderer.startPreview();
    }

    @Override
    public void onInputOutputReady(SurfaceTexture input, SurfaceTexture output) {
        inputTexture = input;
        mixInput = new DuMixInput(input, previewWidth, previewHeight);
        mixInput.setFrontCamera(useFrontCamera);
        // Width and height are passed swapped relative to the input, giving a portrait output from
        // landscape camera frames.
        mixOutput = new DuMixOutput(output, previewHeight, previewWidth);
        output.setOnFrameAvailableListener(this);
    }

    @Override
    public void onSurfaceSizeChanged(int w, int h) {
        try {
            if (!setupDone) {
                // The first size report sets the output to the real surface size before setup, so
                // the controller starts at the view's dimensions.
                mixOutput.setOutputWidth(w);
                mixOutput.setOutputHeight(h);
                if (mixInput != null && mixOutput != null) {
                    mixController.setup(mixInput, mixOutput, mixCallback);
                }
                setupDone = true;
            } else {
                // Resizes only on an actual change, so repeated reports with the same size cost
                // nothing.
                if (mixOutput.getOutputWidth() != w || mixOutput.getOutputHeight() != h) {
                    mixController.changeOutputSize(w, h);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到识图key
     */
    protected abstract void onArKeyReceived(String key);

}
