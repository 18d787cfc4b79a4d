/*
 * Runs against the call activity once the DTLS link is up. It reports the status, marks the call
 * connected and logs how long ago the call started. If a peer connection client exists and no
 * error was flagged, it starts statistics reporting every 1000 ms and refreshes the video views.
 */
package app.ads.listeners;

import android.util.Log;

import app.webrtc.client.PeerConnectionClient;
import app.webrtc.client.StatsTimerTask;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class DtlsConnectedTask implements Runnable {
    public final CallActivity activity;
    public final long delayMs;

    public DtlsConnectedTask(CallActivity activity, long delay) {
        this.activity = activity;
        this.delayMs = delay;
    }

    @Override
    public void run() {
        CallActivity.reportStatus(activity, "DTLS connected, delay=" + delayMs + "ms");
        activity.connected = true;
        // The logged delay is measured from callStartedTimeMs, not taken from delayMs; a call
        // started 2500 ms ago logs delay=2500ms.
        Log.i("_CallRTCClient_", "Call connected: delay=" + (System.currentTimeMillis() - activity.callStartedTimeMs) + "ms");
        PeerConnectionClient client = activity.peerConnectionClient;
        // connected is already true at this point, so a closed or errored call still counts as
        // connected; only the statistics and the view refresh are skipped.
        if (client != null && !activity.isError) {
            // Report statistics once a second
            try {
                client.statsTimer.schedule(new StatsTimerTask(client), 0L, 1000);
            } catch (Exception e) {
                Log.e("PCRTCClient", "Can not schedule statistics timer", e);
            }
            // Runs even when scheduling failed, because the exception is caught and only logged.
            activity.updateVideoViews(false);
        } else {
            Log.w("_CallRTCClient_", "Call is connected in closed or error state");
        }
    }
}
