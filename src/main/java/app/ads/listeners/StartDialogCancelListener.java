/*
 * Cancels and then dismisses the dialog. Unlike the dismiss listener it takes no back action, and
 * the activity argument is not kept.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartDialogCancelListener(StartActivity startActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        dialog.dismiss();
    }
}
