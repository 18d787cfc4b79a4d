/* Stand-in for WebRTC's PeerConnection (the media engine can't be had here): offers and answers are
 * plain SDP text made from the added tracks; once its local description is set, each side gathers one
 * loopback host candidate; ICE and DTLS report connected once both descriptions are set and a remote
 * candidate is added, disconnected when the last remote candidate is removed, and closed on close.
 * Its observers are called on the caller's thread. */
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    public enum IceConnectionState { NEW, CONNECTED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(IceConnectionState newState);

        void onConnectionChange(PeerConnectionState newState);
    }

    private static final AtomicInteger nextPort = new AtomicInteger(50000);
    private static final AtomicInteger nextSessionId = new AtomicInteger(1);

    public final Observer observer;
    public final List<MediaStreamTrack> tracks = new ArrayList<>();
    public final List<IceCandidate> localCandidates = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private int maxBitrateBps;
    private long statsRequests;

    public PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track) {
        tracks.add(track);
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdpOfTracks()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("No remote offer to answer.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdpOfTracks()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (localCandidates.isEmpty()) {
            IceCandidate candidate = new IceCandidate("0", 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + nextPort.getAndIncrement() + " typ host");
            localCandidates.add(candidate);
            observer.onIceCandidate(candidate);
        }
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        checkConnected();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** A candidate can be added only once the remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || iceConnectionState == IceConnectionState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate removed : candidates) {
            remoteCandidates.removeIf(candidate -> candidate.sdp.equals(removed.sdp));
        }
        if (remoteCandidates.isEmpty() && iceConnectionState == IceConnectionState.CONNECTED) {
            setStates(IceConnectionState.DISCONNECTED, PeerConnectionState.DISCONNECTED);
        }
        return true;
    }

    public void setBitrate(int maxBitrateBps) {
        this.maxBitrateBps = maxBitrateBps;
    }

    public void getStats(StatsObserver statsObserver) {
        Map<String, Long> values = new LinkedHashMap<>();
        values.put("statsRequests", ++statsRequests);
        values.put("tracks", (long) tracks.size());
        values.put("localCandidates", (long) localCandidates.size());
        values.put("remoteCandidates", (long) remoteCandidates.size());
        values.put("maxBitrateBps", (long) maxBitrateBps);
        statsObserver.onComplete(new StatsReport[] {new StatsReport("transport", values)});
    }

    public void close() {
        if (iceConnectionState != IceConnectionState.CLOSED) {
            setStates(IceConnectionState.CLOSED, PeerConnectionState.CLOSED);
        }
    }

    private void checkConnected() {
        if (iceConnectionState != IceConnectionState.CONNECTED && iceConnectionState != IceConnectionState.CLOSED
                && localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty()) {
            setStates(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED);
        }
    }

    private void setStates(IceConnectionState ice, PeerConnectionState dtls) {
        iceConnectionState = ice;
        observer.onIceConnectionChange(ice);
        observer.onConnectionChange(dtls);
    }

    private String sdpOfTracks() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + nextSessionId.getAndIncrement() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < tracks.size(); i++) {
            MediaStreamTrack track = tracks.get(i);
            sdp.append("m=").append(track.kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("a=mid:").append(i).append("\r\n")
                    .append("a=msid:stream ").append(track.id).append("\r\n")
                    .append("a=sendrecv\r\n");
        }
        return sdp.toString();
    }
}
