/*
 * Holds the WsRtcClient whose state the signaling callbacks read and update.
 */
package app.webrtc.client;

public class CallSignalingAdapter implements RtcClient.SignalingEvents {
    public final WsRtcClient client;

    public CallSignalingAdapter(WsRtcClient client) {
        this.client = client;
    }
}
