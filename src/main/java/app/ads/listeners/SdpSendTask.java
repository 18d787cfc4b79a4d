/*
 * Sends the local session description through signaling, then applies any configured video bitrate
 * cap on the peer connection executor.
 */
package app.ads.listeners;

import android.util.Log;

import app.webrtc.client.PeerConnectionClient;
import app.webrtc.client.SetVideoMaxBitrateTask;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import org.webrtc.SessionDescription;

public class SdpSendTask implements Runnable {
    public final CallActivity activity;
    public final SessionDescription description;
    public final long delayMs;

    public SdpSendTask(CallActivity activity, SessionDescription description, long delay) {
        this.activity = activity;
        this.description = description;
        this.delayMs = delay;
    }

    @Override
    public void run() {
        if (activity.signalingClient != null) {
            Log.d("_CallRTCClient_", "Sending " + description.type + ", delay=" + delayMs + "ms");
            // The initiator sends its description as the offer; the other side sends it as the
            // answer.
            if (activity.signalingParameters.isInitiator) {
                activity.signalingClient.sendOfferSdp(description);
            } else {
                activity.signalingClient.sendAnswerSdp(description);
            }
        }
        // Runs even when no signaling client exists. A value of 0 or less leaves the bitrate
        // alone, while a value of 1700 queues a SetVideoMaxBitrateTask carrying 1700.
        if (activity.peerConnectionParameters.videoMaxBitrate > 0) {
            Log.d("_CallRTCClient_", "Set video maximum bitrate: " + activity.peerConnectionParameters.videoMaxBitrate);
            PeerConnectionClient.executor.execute(new SetVideoMaxBitrateTask(activity.peerConnectionClient,
                    Integer.valueOf(activity.peerConnectionParameters.videoMaxBitrate)));
        }
    }
}
