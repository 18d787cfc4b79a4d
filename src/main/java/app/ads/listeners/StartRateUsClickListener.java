/*
 * Closes the dialog, opens the rate link for this app in a new task, then continues the back
 * action through onSuperBackPressed.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.activity.StartActivity;

public class StartRateUsClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public StartRateUsClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // No separator is added, so the rate_us_link string must end exactly where the package
        // name belongs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.rate_us_link) + activity.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the URI, startActivity throws ActivityNotFoundException and the
        // back action below is never reached.
        activity.startActivity(intent);

        activity.onSuperBackPressed();
    }
}
