/*
 * Reads the link from a string resource at each click and starts an ACTION_VIEW intent for it, so
 * whichever app handles that link's scheme shows the page.
 */
package app.ads.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Mivavan.Chat.Video.Call.R;

/**
 * Opens the privacy-policy page in the browser, from the terms dialog and from settings.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
    }
}
