/*
 * Bound to one SplashActivity; every click makes the same navigateToStartDelayed call, so two
 * clicks request the navigation twice.
 */
package app.ads.listeners;

import android.view.View;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

/**
 * The native ad's close icon does the same as a native ad error: start screen with delay argument 25.
 */
public class SplashCloseClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public SplashCloseClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToStartDelayed(25);
    }
}
