/*
 * Forwards one local ICE candidate to the signaling client.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import org.webrtc.IceCandidate;

public class IceCandidateTask implements Runnable {
    public final CallActivity activity;
    public final IceCandidate candidate;

    public IceCandidateTask(CallActivity activity, IceCandidate candidate) {
        this.activity = activity;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        // With no signaling client the candidate is dropped, not queued, so it never reaches the
        // remote side.
        if (activity.signalingClient != null) {
            activity.signalingClient.sendIceCandidate(candidate);
        }
    }
}
