/*
 * On click, builds a plain-text ACTION_SEND intent and opens it through a chooser titled "Share
 * using". The text joins the share_app_text and app_name resources, a fixed download-link prefix,
 * and this app's package name.
 */
package app.ads.listeners;

import android.content.Intent;
import android.view.View;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.activity.SettingActivity;

public class ShareAppClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.share_app_text) + " " +
                activity.getResources().getString(com.wang.avi.R.string.app_name) +
                ".click the link to download now http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share using"));
    }
}
