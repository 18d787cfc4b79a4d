/*
 * Splash callback. b hands the activity's fullScreenCallback and then the activity itself to the
 * object it receives. a logs the error field and calls navigateToStartDelayed with 3.
 */
package app.ads.listeners;

import android.util.Log;

import c.c.a.b.a.u.a_2;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

public class SplashAdLoadCallback extends a_2.a_3 {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 ad) {
        ad.b(activity.fullScreenCallback);
        ad.c(activity);
    }

    @Override
    public void a(c.c.a.b.a.m error) {
        Log.d(activity.logTag, "onAdFailedToLoad: " + error.b);
        activity.navigateToStartDelayed(3);
    }
}
