/* Stand-in for WebRTC's MediaConstraints: the constraints of an offer or answer; the stand-in
 * engine makes its SDP from the tracks alone, so it holds none. */
package org.webrtc;

public class MediaConstraints {
}
