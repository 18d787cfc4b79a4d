/*
 * Closes the report dialog it was built with when the tapped view is clicked; the call continues.
 */
package app.webrtc.client.ui;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;


    public DismissDialogListener(CallFragment fragment, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
