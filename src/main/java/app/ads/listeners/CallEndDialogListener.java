/*
 * Dialog button handler that closes the dialog and then ends the call through the activity's
 * disconnect method.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class CallEndDialogListener implements DialogInterface.OnClickListener {
    public final CallActivity activity;

    public CallEndDialogListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.disconnect();
    }
}
