/* Stand-in for WebRTC's PeerConnection (the media engine can't be had here): offers and answers are
 * plain SDP text made from the added tracks; once its local description is set, each side gathers one
 * loopback host candidate, a TCP port that it really listens on; once both descriptions are set and a
 * remote candidate is added, it connects to that candidate: ICE and DTLS report connected when the link
 * is up, disconnected when the other side closes it or the last remote candidate is removed, and closed
 * on close, which closes its port and links. Connection changes come on its own link thread; the other
 * observer calls on the caller's thread. */
package org.webrtc;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

    private static final AtomicInteger nextSessionId = new AtomicInteger(1);

    public final Observer observer;
    public final List<MediaStreamTrack> tracks = new ArrayList<>();
    public final List<IceCandidate> localCandidates = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private ServerSocket hostPort;
    private final List<Socket> links = new ArrayList<>();
    private boolean connecting;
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

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (localCandidates.isEmpty()) {
            IceCandidate candidate = new IceCandidate("0", 0,
                    "candidate:1 1 tcp 2122260223 127.0.0.1 " + listen() + " typ host tcptype passive");
            localCandidates.add(candidate);
            observer.onIceCandidate(candidate);
        }
        checkConnected();
    }

    /** Opens this side's host port; each link the other side makes to it is kept until close. */
    private synchronized int listen() {
        try {
            hostPort = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("No host port: " + e.getMessage(), e);
        }
        ServerSocket server = hostPort;
        startThread(() -> {
            try {
                while (true) {
                    keep(server.accept());
                }
            } catch (IOException closed) {
                // The port was closed.
            }
        });
        return server.getLocalPort();
    }

    private synchronized boolean keep(Socket link) throws IOException {
        if (iceConnectionState == IceConnectionState.CLOSED) {
            link.close();
            return false;
        }
        links.add(link);
        return true;
    }

    /** Connects to the first remote candidate, then waits for the other side to close the link. */
    private void connect(IceCandidate candidate) {
        String[] fields = candidate.sdp.split(" ");
        try (Socket link = new Socket(fields[4], Integer.parseInt(fields[5]))) {
            synchronized (this) {
                if (!keep(link)) {
                    return;
                }
                setStates(IceConnectionState.CONNECTED, PeerConnectionState.CONNECTED);
            }
            InputStream in = link.getInputStream();
            while (in.read() != -1) {
                // Nothing is sent on the link; only its end counts.
            }
        } catch (IOException | RuntimeException e) {
            // Not reached or dropped.
        }
        synchronized (this) {
            connecting = false;
            if (iceConnectionState == IceConnectionState.CONNECTED) {
                setStates(IceConnectionState.DISCONNECTED, PeerConnectionState.DISCONNECTED);
            }
        }
    }

    private static void startThread(Runnable task) {
        Thread thread = new Thread(task, "PeerConnection link");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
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
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || iceConnectionState == IceConnectionState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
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

    public synchronized void close() {
        if (iceConnectionState != IceConnectionState.CLOSED) {
            setStates(IceConnectionState.CLOSED, PeerConnectionState.CLOSED);
            try {
                if (hostPort != null) {
                    hostPort.close();
                }
                for (Socket link : links) {
                    link.close();
                }
            } catch (IOException e) {
                // Closing anyway.
            }
        }
    }

    private synchronized void checkConnected() {
        if (iceConnectionState != IceConnectionState.CONNECTED && iceConnectionState != IceConnectionState.CLOSED
                && !connecting && localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty()) {
            connecting = true;
            IceCandidate candidate = remoteCandidates.get(0);
            startThread(() -> connect(candidate));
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
