/*
 * Builds a link from the rate_us_link resource with this app's package name appended, and starts a
 * view intent for it.
 */
package app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.activity.SettingActivity;

/**
 * Opens this app's store page, as the exit dialog's rate-us does, without leaving settings.
 */
public class RateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name is appended as-is, so the resource text must end exactly where the
        // package name belongs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.rate_us_link) + activity.getPackageName()));
        // NEW_TASK lets the target activity start in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
