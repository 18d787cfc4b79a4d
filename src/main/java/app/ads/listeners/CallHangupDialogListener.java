/*
 * Dialog button handler that closes the dialog, clears the activity's connected flag, then runs on
 * the UI thread the same teardown used when the DTLS link is lost.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class CallHangupDialogListener implements DialogInterface.OnClickListener {
    public final CallActivity activity;

    public CallHangupDialogListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.connected = false;
        activity.runOnUiThread(new DtlsDisconnectedTask(activity));
    }
}
