/*
 * Splash callback. b attaches a new SplashInterstitialCallback linked back to this object, then
 * passes the activity to the received object's d method. a logs the error and calls
 * navigateToStartDelayed with 10.
 */
package app.ads.listeners;

import android.util.Log;

import c.c.a.b.a.z.a_2;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

public class SplashInterstitialLoadCallback extends c.c.a.b.a.z.b_2 {
    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 ad) {
        ad.b(new SplashInterstitialCallback(this));
        ad.d(activity);
    }

    @Override
    public void a(c.c.a.b.a.m error) {
        Log.d(activity.logTag, "onAdFailedToLoad: " + error);
        activity.navigateToStartDelayed(10);
    }
}
