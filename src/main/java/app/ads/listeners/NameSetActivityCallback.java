/*
 * Implements the ad-closed listener by calling navigateNext() on the NameSetActivity it was given,
 * so the screen moves on once the interstitial closes.
 */
package app.ads.listeners;

import ads.config.InterstitialAdManager;

import com.Mivavan.Chat.Video.Call.activity.NameSetActivity;

public class NameSetActivityCallback implements InterstitialAdManager.OnAdClosedListener {
    public final NameSetActivity activity;

    public NameSetActivityCallback(NameSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.navigateNext();
    }
}
