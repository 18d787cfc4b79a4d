/*
 * Watchdog check that logs the connected flag but decides on iceConnected: if ICE has not come up
 * when it runs, the call is ended through disconnect.
 */
package app.ads.listeners;

import android.util.Log;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class StatsCheckTask implements Runnable {
    public final CallActivity activity;

    public StatsCheckTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("_CallRTCClient_", "run: " + activity.connected);
        if (!activity.iceConnected) {
            activity.disconnect();
        }
    }
}
