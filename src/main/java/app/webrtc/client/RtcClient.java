/*
 * Signaling contract for one call: connectToRoom first, then the send methods as the peer
 * connection produces a local offer, answer or candidates, and disconnectFromRoom at the end.
 */
package app.webrtc.client;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Signaling of one call: joins a room, carries the local descriptions and candidates to the other
 * caller and leaves.
 */
public interface RtcClient {
    void connectToRoom(RoomConnectionMessages.RoomInfo roomInfo);

    /**
     * Sent by the offering side; the answering side uses sendAnswerSdp.
     */
    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendIceCandidate(IceCandidate candidate);

    /** Sends the removal of these local candidates. */
    void sendIceCandidates(IceCandidate[] candidates);

    void disconnectFromRoom();

    /**
     * What carries the room server's answers back onto the client's own thread (CallSignalingAdapter).
     */
    interface SignalingEvents {
    }
}
