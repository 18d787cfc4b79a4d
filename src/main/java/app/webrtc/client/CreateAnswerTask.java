/*
 * Asks the peer connection to create an SDP answer, with results going to the client's
 * sdpObserver.
 */
package app.webrtc.client;

import android.util.Log;

public final class CreateAnswerTask implements Runnable {
    public final PeerConnectionClient pcClient;

    @Override
    public final void run() {
        // Nothing happens once the connection is gone or closed.
        if (pcClient.peerConnection != null && !pcClient.closed) {
            Log.d("PCRTCClient", "PC create ANSWER");
            // The flag is cleared before the answer is requested.
            pcClient.offerPending = false;
            //noinspection DataFlowIssue
            pcClient.peerConnection.createAnswer(pcClient.sdpObserver, pcClient.sdpMediaConstraints);
        }
    }

    public CreateAnswerTask(PeerConnectionClient pcClient) {
        this.pcClient = pcClient;
    }
}
