/* Stand-in for WebRTC's screen capturer: shares the screen under the capture permission the user
 * gave, and refuses to start capturing without that grant; when capture stops (as when the user
 * revokes it), it tells the media projection callback. */
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    public final Intent mediaProjectionPermissionResultData;
    public final MediaProjection.Callback mediaProjectionCallback;
    public volatile boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (mediaProjectionPermissionResultData == null) {
            throw new IllegalStateException("No permission to capture the screen.");
        }
        capturing = true;
    }

    /** Capture stops: the callback hears of it. */
    public void stopCapture() {
        capturing = false;
        mediaProjectionCallback.onStop();
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
