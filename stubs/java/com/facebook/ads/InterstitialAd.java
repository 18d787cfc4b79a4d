/* Stand-in for Audience Network's InterstitialAd: show() reports displayed, then dismissed, each
 * posted to the main looper; the display is logged (tag StandInAd). */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = (InterstitialAdListener) config.listener;
        LoadAdConfig.load(this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        Log.i("StandInAd", "shown " + placementId);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        // Dismissal is posted straight after display, so nothing stays on screen; Audience Network
        // reports it only when the user closes the ad.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
