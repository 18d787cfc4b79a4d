/*
 * Extends the superclass with three overrides. a() logs and calls navigateToStartDelayed(2L), b()
 * logs and calls navigateToStartDelayed(10L), and c() does nothing.
 */
package app.ads.listeners;

import android.util.Log;

import c.c.a.b.a.a_2;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

public class SplashFullScreenCallback extends c.c.a.b.a.l {
    public final SplashActivity activity;

    public SplashFullScreenCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d(activity.logTag, "onAdDismissedFullScreenContent: ");
        activity.navigateToStartDelayed(2L);
    }

    @Override
    public void b(a_2 adError) {
        Log.d(activity.logTag, "onAdFailedToShowFullScreenContent: ");
        activity.navigateToStartDelayed(10L);
    }

    @Override
    public void c() {
    }
}
