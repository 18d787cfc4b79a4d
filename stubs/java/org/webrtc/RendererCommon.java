/* Stand-in for WebRTC's RendererCommon: only the scaling type the call screen names. */
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FILL
    }
}
