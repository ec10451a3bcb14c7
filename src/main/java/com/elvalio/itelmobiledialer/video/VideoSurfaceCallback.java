/*
 * Binds the video call's camera and encoder to the lifecycle of the local preview surface. When
 * the surface is created, it opens a camera if none is open: camera 1 if present, otherwise camera
 * 0. It then sets the preview size, builds the encoder, and passes the encoder and the surface
 * holder to the camera manager before starting the preview. When the surface is destroyed, it
 * stops the camera and then stops and releases the encoder. All shared state lives in fields of
 * the wrapped activity.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraManager;
import com.elvalio.mobiledialer.beacon_infotech.vtok_star_93257.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallFrameActivity activity;

    VideoSurfaceCallback(VideoCallFrameActivity videoCallFrameActivity) {
        activity = videoCallFrameActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // Runs on every size or format change, so the local preview surface stays above other
        // surfaces.
        VideoCallFrameActivity.localSurfaceView.setZOrderOnTop(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i("encodingCallback", "surfaceCreated");
        // Open the camera only when none is already running
        if (activity.cameraManager == null || !CameraManager.isCameraOpen()) {
            activity.cameraManager = new CameraManager(activity.getApplicationContext());
            if (CameraManager.hasCamera(1)) {
                activity.cameraId = 1;
            } else {
                // Only one camera: hide the switch button
                activity.cameraId = 0;
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }
            // Both calls report failure by returning false; either failure finishes the activity
            // before any encoder is built.
            if (!activity.cameraManager.openCamera(activity.cameraId, activity.cameraOrientation)) {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            } else if (!activity.cameraManager.setPreviewSize(activity.previewWidth, activity.previewHeight)) {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }
        }
        // Runs even when an already open camera is reused, so each surface creation replaces the
        // activity's encoder.
        activity.encoder = activity.createEncoder();
        if (activity.encoder == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        // An exception from attaching the encoder, setting the display or starting the preview
        // finishes the activity.
        try {
            activity.cameraManager.setEncoder(activity.encoder);
            activity.cameraManager.setPreviewDisplay(surfaceHolder);
            activity.cameraManager.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
        try {
            // The null checks let teardown run after creation returned early, for example when no
            // encoder was built.
            if (activity.cameraManager != null) {
                activity.cameraManager.stopCamera();
            }
            if (activity.encoder != null) {
                activity.encoder.stopEncoding();
                activity.encoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any teardown failure goes to the activity's error handler with an empty message.
            VideoCallFrameActivity.onVideoError(activity, "");
        }
    }
}
