/*
 * Cancels the dialog and then runs the activity's onSuperBackPressed, so closing the dialog also
 * completes the back action.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartActivity activity;
    public StartDialogDismissListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
        activity.onSuperBackPressed();
    }
}
