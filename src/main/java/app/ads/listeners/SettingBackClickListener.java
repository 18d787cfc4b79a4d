/*
 * Holds one SettingActivity and makes a single call on it per click; the listener keeps no state
 * between clicks.
 */
package app.ads.listeners;

import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.SettingActivity;

/**
 * The back icon: forwards every click to p.a() on the activity; the clicked view is ignored.
 */
public class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.p.a();
    }
}
