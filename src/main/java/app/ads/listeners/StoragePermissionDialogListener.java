/*
 * Sends the user to this app's page in the system settings, built from a package URI of the app's
 * own name, and shows the grant_storage toast.
 */
package app.ads.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;
    public final int requestCode;

    public StoragePermissionDialogListener(StartActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Because it is started for a result with the stored request code, that code comes back
        // with the result to the activity's result handler. The dialog itself is not dismissed
        // here.
        activity.startActivityForResult(intent, this.requestCode);
        Toast.makeText(activity, activity.getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
    }
}
