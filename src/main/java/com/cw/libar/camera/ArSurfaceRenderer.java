package com.cw.libar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Opens the camera and streams its preview into the SurfaceTexture that the AR engine reads.
 */
public class ArSurfaceRenderer {
    private static final String TAG = ArSurfaceRenderer.class.getSimpleName();

    private Camera camera;
    private SurfaceTexture previewTexture;

    /**
     * Opens the camera with the given id (0 back, 1 front) and asks for the preview size when the
     * camera supports it. A camera that is still open is closed first.
     */
    public void openCamera(int cameraId, int previewWidth, int previewHeight) {
        closeCamera();
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera " + cameraId, e);
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width == previewWidth && size.height == previewHeight) {
                parameters.setPreviewSize(previewWidth, previewHeight);
                camera.setParameters(parameters);
                break;
            }
        }
        if (previewTexture != null) {
            setPreviewTexture(previewTexture);
        }
    }

    /**
     * As above, and turns the preview to the display rotation (Surface.ROTATION_*).
     */
    public void openCamera(int cameraId, int previewWidth, int previewHeight, int rotation) {
        openCamera(cameraId, previewWidth, previewHeight);
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so its orientation is counted the other way round.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * The texture may be null until the engine has made its input texture; the preview then starts
     * once a texture is set.
     */
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        previewTexture = surfaceTexture;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "setPreviewTexture", e);
        }
    }

    public void startPreview() {
        if (camera != null && previewTexture != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Drops the preview texture, which belongs to the engine.
     */
    public void release() {
        previewTexture = null;
    }
}
