/*
 * When screen capture stops, posts a CallErrorTask with a fixed message to the call activity's UI
 * thread, whichever thread delivered onStop.
 */
package app.ads.listeners;

import android.media.projection.MediaProjection;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class ScreenCaptureStopCallback extends MediaProjection.Callback {
    public final CallActivity activity;

    public ScreenCaptureStopCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.runOnUiThread(
                new CallActivity.CallErrorTask(activity, "User revoked permission to capture the screen."));
    }
}
