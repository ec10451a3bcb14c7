/*
 * Runs VideoCallFrameActivity under Robolectric and drives the callback registered on the local
 * surface's fake holder through surfaceCreated and then surfaceDestroyed. It checks that an
 * encoder exists after creation, and that the camera is closed and the activity is not finishing
 * after destruction.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceCallbackTest {
    @Test
    public void previewStartsAndStops() {
        var activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
        var holder = shadowOf(VideoCallFrameActivity.localSurfaceView).getFakeSurfaceHolder();
        // Takes the first registered callback, the one that onCreate added.
        var callback = holder.getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        assertNotNull(activity.encoder);
        callback.surfaceDestroyed(holder);
        assertFalse(activity.cameraManager.isCameraOpen());
        assertFalse(activity.isFinishing());
    }
}
