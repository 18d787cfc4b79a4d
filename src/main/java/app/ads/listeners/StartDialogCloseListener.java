package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartDialogCloseListener(StartActivity startActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only cancels the dialog. Unlike the exit and dismiss listeners, no back action follows.
     */
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
