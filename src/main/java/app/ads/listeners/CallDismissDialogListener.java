/*
 * Closes the dialog it is attached to and does nothing else; the activity passed to the
 * constructor is not kept.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

public class CallDismissDialogListener implements DialogInterface.OnClickListener {
    public CallDismissDialogListener(CallActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
