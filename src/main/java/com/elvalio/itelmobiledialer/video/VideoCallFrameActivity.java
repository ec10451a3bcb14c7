/*
 * Shows the video call screen: onCreate inflates the layout, keeps the local SurfaceView in a
 * static field and registers a VideoSurfaceCallback on its holder to react to surface creation and
 * destruction. The test reads encoder and cameraManager after driving those surface events.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraManager;
import com.elvalio.mobiledialer.beacon_infotech.vtok_star_93257.R;

public class VideoCallFrameActivity extends Activity {
    static SurfaceView localSurfaceView;
    CameraManager cameraManager;
    VideoEncoder encoder;
    int cameraId;
    /**
     * Passed as degrees to setDisplayOrientation, and the 640x480 default must be among the
     * camera's supported preview sizes or setPreviewSize returns false.
     */
    int cameraOrientation = 90;
    int previewWidth = 640;
    int previewHeight = 480;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_call_frame);
        localSurfaceView = findViewById(R.id.localSurfaceView);
        localSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * Returns null instead of throwing when the codec cannot be created or configured, so callers
     * must check the result.
     */
    VideoEncoder createEncoder() {
        try {
            return new VideoEncoder(previewWidth, previewHeight);
        } catch (Exception e) {
            return null;
        }
    }

    static void onVideoError(VideoCallFrameActivity activity, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
