/*
 * Reports that DTLS disconnected, clears the connected flag and tears the call down through
 * disconnect; the hangup dialog reuses it.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class DtlsDisconnectedTask implements Runnable {
    public final CallActivity activity;

    public DtlsDisconnectedTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallActivity.reportStatus(activity, "DTLS disconnected");
        activity.connected = false;
        activity.disconnect();
    }
}
