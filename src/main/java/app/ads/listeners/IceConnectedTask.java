/*
 * Marks ICE as connected, closes the progress dialog and reports the delay it was given.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class IceConnectedTask implements Runnable {
    public final CallActivity activity;
    public final long delayMs;

    public IceConnectedTask(CallActivity activity, long delay) {
        this.activity = activity;
        this.delayMs = delay;
    }

    @Override
    public void run() {
        // StatsCheckTask reads this flag to decide whether to end the call.
        activity.iceConnected = true;
        // progressDialog must already exist when this runs, since it is dismissed without a null
        // check.
        activity.progressDialog.dismiss();
        CallActivity.reportStatus(activity, "ICE connected, delay=" + delayMs + "ms");
    }
}
