/* Stand-in for WebRTC's camera capturer: there is no camera here, so it only keeps which camera is
 * in use and whether it captures. */
package org.webrtc;

public class CameraVideoCapturer implements VideoCapturer {
    public volatile boolean frontFacing = true;
    public volatile boolean capturing;

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    @Override
    public void dispose() {
        capturing = false;
    }

    /** Switches between the front and the back camera. */
    public void switchCamera() {
        frontFacing = !frontFacing;
    }
}
