/*
 * Removes the given ICE candidates from the peer connection, skipping the removal when the
 * connection is null or closed.
 */
package app.webrtc.client;

import org.webrtc.IceCandidate;

public final class RemoveIceCandidatesTask implements Runnable {
    public final IceCandidate[] candidates;
    public final PeerConnectionClient pcClient;

    @Override
    public final void run() {
        if (pcClient.peerConnection != null && !pcClient.closed) {
            // Runs ahead of removeIceCandidates, so queued candidates are handled before the
            // removal.
            pcClient.drainQueuedCandidates();
            //noinspection DataFlowIssue
            pcClient.peerConnection.removeIceCandidates(candidates);
        }
    }

    public RemoveIceCandidatesTask(PeerConnectionClient pcClient, IceCandidate[] candidates) {
        this.pcClient = pcClient;
        this.candidates = candidates;
    }
}
