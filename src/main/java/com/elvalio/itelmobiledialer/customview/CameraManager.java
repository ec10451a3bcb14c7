/*
 * Wraps one android.hardware.Camera held in a static field, so every instance and the static
 * checks share the same device. openCamera must succeed before the other instance methods, which
 * use the field directly. A typical sequence is to open, set the preview size, callback and
 * display, start the preview, then call stopCamera to release the device and clear the field.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class CameraManager {
    /**
     * Null until openCamera succeeds and again after stopCamera; isCameraOpen reports exactly
     * this.
     */
    private static Camera camera;

    public CameraManager(Context context) {
    }

    public static boolean isCameraOpen() {
        return camera != null;
    }

    public static boolean hasCamera(int id) {
        return id < Camera.getNumberOfCameras();
    }

    public boolean openCamera(int id, int orientation) {
        try {
            camera = Camera.open(id);
            camera.setDisplayOrientation(orientation);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean setPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // Camera.Size equality compares width and height, so a request for 640x480 matches any
        // supported entry of that size.
        if (!parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height))) {
            return false;
        }
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        return true;
    }

    public void setEncoder(Camera.PreviewCallback encoder) {
        camera.setPreviewCallback(encoder);
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void stopCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
