/*
 * On any load error the message is ignored and the splash activity's navigateToStartDelayed is
 * called with 25.
 */
package app.ads.listeners;

import ads.config.AdMobNativeLoader;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

public class SplashErrorListener implements AdMobNativeLoader.AdMobLoadErrorListener {
    public final SplashActivity activity;
    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        activity.navigateToStartDelayed(25);
    }
}
