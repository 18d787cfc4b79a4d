/*
 * The error side of a config request made from the splash screen: it logs the error's text under
 * the activity's own tag, then hands control to the activity's delayed navigation.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

public class AdsConfigErrorListener implements c.b.b.p.a_2 {
    public final SplashActivity activity;

    public AdsConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.t error) {
        Log.d(activity.logTag, StringHelper.builderOf("").append(error.toString()).toString());
        // A failed config request is only logged; startup still continues with the same delay as
        // other fallbacks.
        activity.navigateToStartDelayed(10L);
    }
}
