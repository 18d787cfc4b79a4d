/*
 * A dialog button listener whose only effect is dismissing the dialog it was clicked in; which
 * button was pressed is ignored.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

/**
 * Only dismisses the dialog. The activity argument is not kept.
 */
public class StoragePermissionCancelListener implements DialogInterface.OnClickListener {
    public StoragePermissionCancelListener(StartActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
