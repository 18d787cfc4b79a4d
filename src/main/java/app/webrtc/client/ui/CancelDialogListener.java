/*
 * Dismisses the dialog from its Cancel button, leaving the call running.
 */
package app.webrtc.client.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(CallFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
