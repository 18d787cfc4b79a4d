/*
 * Resolves terms_link from string resources when clicked and starts a view intent for it, so the
 * page opens in whichever app handles that link.
 */
package app.ads.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Mivavan.Chat.Video.Call.R;

/**
 * Opens the terms page in the browser.
 */
public class TermsClickListener implements View.OnClickListener {
    public final Activity activity;

    public TermsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_link))));
    }
}
