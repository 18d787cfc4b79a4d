/* Stand-in for WebRTC's VideoCapturer: a source of local video frames. */
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    /** Releases the capturer without reporting a stop. */
    void dispose();
}
