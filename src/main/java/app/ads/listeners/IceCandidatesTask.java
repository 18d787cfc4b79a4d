/*
 * Forwards a whole array of ICE candidates to the signaling client in a single call.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import org.webrtc.IceCandidate;

public class IceCandidatesTask implements Runnable {
    public final CallActivity activity;

    public final IceCandidate[] candidates;

    public IceCandidatesTask(CallActivity activity, IceCandidate[] candidates) {
        this.activity = activity;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // Without a signaling client nothing is sent and the array is discarded.
        if (activity.signalingClient != null) {
            activity.signalingClient.sendIceCandidates(candidates);
        }
    }
}
