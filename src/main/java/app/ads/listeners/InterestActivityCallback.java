/*
 * Implements the ad-closed listener by calling navigateNext() on the InterestActivity it was
 * given, so the screen moves on once the interstitial closes.
 */
package app.ads.listeners;

import ads.config.InterstitialAdManager;

import com.Mivavan.Chat.Video.Call.activity.InterestActivity;

public class InterestActivityCallback implements InterstitialAdManager.OnAdClosedListener {
    public final InterestActivity activity;

    public InterestActivityCallback(InterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.navigateNext();
    }
}
