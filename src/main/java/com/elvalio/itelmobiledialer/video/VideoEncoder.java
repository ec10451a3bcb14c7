/*
 * Encodes camera preview frames to H.264 with MediaCodec. The constructor configures and starts
 * the codec. After that, each onPreviewFrame copies the frame into a free input buffer and then
 * drains every ready output buffer, releasing each one without rendering. stopEncoding and release
 * shut the codec down.
 */
package com.elvalio.itelmobiledialer.video;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;

final class VideoEncoder implements Camera.PreviewCallback {
    private final MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    VideoEncoder(int width, int height) throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 21);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        // A one-second key-frame interval at 15 frames per second gives about one key frame every
        // 15 frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A zero timeout means no wait, so when no input buffer is free this frame is dropped.
        int index = codec.dequeueInputBuffer(0);
        if (index >= 0) {
            codec.getInputBuffer(index).put(data);
            // The presentation time is in microseconds, obtained by dividing nanoTime by 1000.
            codec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
        }
        // Loops until a negative status such as try-again comes back, so no output buffer stays
        // held between frames.
        while ((index = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            codec.releaseOutputBuffer(index, false);
        }
    }

    void stopEncoding() {
        codec.stop();
    }

    void release() {
        codec.release();
    }
}
