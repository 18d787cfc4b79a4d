/*
 * Wraps one call to AdConfig.incrementBannerLoadCount with a fixed activity, so running it n times
 * raises the count n times.
 */
package app.ads.listeners;

import ads.config.AdConfig;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

/**
 * Each run increments the banner load count once for the held activity.
 */
public class StartBannerCountTask implements Runnable {
    public final StartActivity activity;

    public StartBannerCountTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdConfig.incrementBannerLoadCount(activity);
    }
}
