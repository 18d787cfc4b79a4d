/*
 * Confirms ending the call. It dismisses the dialog first, then asks the fragment's host activity
 * to end the call through CallEvents.
 */
package app.webrtc.client.ui;

import android.content.DialogInterface;

public class EndCallClickListener implements DialogInterface.OnClickListener {
    public final CallFragment fragment;

    public EndCallClickListener(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // callEvents is set in onAttach, so the fragment must be attached.
        this.fragment.callEvents.endCall();
    }
}
