package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartDialogRetryListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartActivity activity;

    public StartDialogRetryListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Despite its name, this does the same as StartDialogDismissListener: cancel, then the back
     * action.
     */
    @Override
    public void onClick(View view) {
        dialog.cancel();
        activity.onSuperBackPressed();
    }
}
