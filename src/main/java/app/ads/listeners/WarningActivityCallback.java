/*
 * Implements the ad-closed listener by calling openAgeSelect() on the WarningActivity it was
 * given, so age selection opens once the interstitial closes.
 */
package app.ads.listeners;

import ads.config.InterstitialAdManager;

import com.Mivavan.Chat.Video.Call.activity.WarningActivity;

public class WarningActivityCallback implements InterstitialAdManager.OnAdClosedListener {
    public final WarningActivity activity;

    public WarningActivityCallback(WarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openAgeSelect();
    }
}
