package app.webrtc.client;

import org.webrtc.IceCandidate;

/**
 * Removes remote ICE candidates. It is skipped when the peer connection is null or closed.
 */
public final class RemoveIceCandidatesTask implements Runnable {
    public final IceCandidate[] candidates;
    public final PeerConnectionClient pcClient;

    @Override
    public final void run() {
        PeerConnectionClient pcClient2 = this.pcClient;
        IceCandidate[] candidateArray = this.candidates;
        if (pcClient2.peerConnection != null && !pcClient2.closed) {
            // The queue is drained first, so candidates still waiting are applied before the
            // removal.
            pcClient2.drainQueuedCandidates();
            //noinspection DataFlowIssue
            pcClient2.peerConnection.removeIceCandidates(candidateArray);
        }
    }

    public RemoveIceCandidatesTask(PeerConnectionClient pcClient, IceCandidate[] candidates) {
        this.pcClient = pcClient;
        this.candidates = candidates;
    }
}
