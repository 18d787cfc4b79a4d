/*
 * Converts kbps to bits per second before applying, and acts only on a live connection that is not
 * closed.
 */
package app.webrtc.client;

/**
 * Caps the peer connection's video bitrate (kbps); skipped once the call is closed.
 */
public class SetVideoMaxBitrateTask implements Runnable {
    public final PeerConnectionClient client;
    public final Integer maxBitrateKbps;

    public SetVideoMaxBitrateTask(PeerConnectionClient client, Integer maxBitrateKbps) {
        this.client = client;
        this.maxBitrateKbps = maxBitrateKbps;
    }

    @Override
    public void run() {
        if (client != null && client.peerConnection != null && !client.closed) {
            // Example: 1700 kbps becomes setBitrate(1700000).
            client.peerConnection.setBitrate(maxBitrateKbps * 1000);
        }
    }
}
