/*
 * On the exit button's click, closes the exit dialog and then performs the activity's back action,
 * in that order.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartDialogExitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartActivity activity;

    public StartDialogExitListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The exit dialog's exit: the same as StartDialogDismissListener, cancel, then the back
     * action.
     */
    @Override
    public void onClick(View view) {
        // The dialog is closed first, so it is already gone when the activity handles back.
        dialog.cancel();
        activity.onSuperBackPressed();
    }
}
