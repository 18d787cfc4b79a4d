package app.webrtc.client;

import android.util.Log;

/**
 * Creates the SDP answer. It does nothing if the peer connection is missing or already closed.
 */
public final class CreateAnswerTask implements Runnable {
    public final PeerConnectionClient pcClient;

    @Override
    public final void run() {
        PeerConnectionClient pcClient2 = this.pcClient;
        if (pcClient2.peerConnection != null && !pcClient2.closed) {
            Log.d("PCRTCClient", "PC create ANSWER");
            // Cleared before the call, so the pending flag is off once the answer request is
            // issued.
            pcClient2.offerPending = false;
            //noinspection DataFlowIssue
            pcClient2.peerConnection.createAnswer(pcClient2.sdpObserver, pcClient2.sdpMediaConstraints);
        }
    }

    public CreateAnswerTask(PeerConnectionClient pcClient) {
        this.pcClient = pcClient;
    }
}
