/*
 * Only reports that ICE disconnected; it leaves the connection flags unchanged and does not end
 * the call.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class IceDisconnectedTask implements Runnable {
    public final CallActivity activity;

    public IceDisconnectedTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CallActivity.reportStatus(activity, "ICE disconnected");
    }
}
