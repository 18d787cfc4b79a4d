/*
 * Watches every activity start and stop. onActivityStopped marks the app as backgrounded when the
 * started count reaches zero. The next onActivityStarted that brings the count back to one shows
 * the held app-open ad. fetchAd keeps at most one load in flight and one ad held, and every start
 * that shows no ad asks for one.
 */
package com.Mivavan.Chat.Video.Call.adclass;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ads.config.AdConfig;
import ads.config.AppOpenAdListener;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;
import com.Mivavan.Chat.Video.Call.application.MyApp;

/**
 * Keeps one app-open ad loaded and shows it when the app comes back to the foreground, that is
 * when an activity starts after all of them had stopped. The splash shows its own ad, and none is
 * shown while an interstitial is on screen. AppOpenAdListener fetches the next ad after dismissal.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and shared with other classes; it is read here before showing an ad but never set in
     * this class.
     */
    public static boolean isShowingAd = false;

    public final MyApp myApp;
    /**
     * The held ad; stays null until a load returns one.
     */
    public c.c.a.b.a.u.a_2 appOpenAd;
    public boolean isLoadingAd;
    /**
     * Rises on each start and falls on each stop. Moving from one activity to the next goes 1, 2,
     * 1, so only leaving the app reaches 0.
     */
    public int startedActivities;
    public boolean wasInBackground;

    public AppOpenManager(MyApp myApp) {
        this.myApp = myApp;
    }

    /**
     * Loads an app-open ad for the configured id unless one is loaded or loading, or ads are off.
     */
    public void fetchAd() {
        // Ads count as on only when the stored flag equals "true", ignoring case.
        if (appOpenAd != null || isLoadingAd || !AdConfig.getAdShownFlag(myApp).equalsIgnoreCase("true"))
            return;
        isLoadingAd = true;
        c.c.a.b.a.f_2 request = new c.c.a.b.a.f_2(new c.c.a.b.a.f_2.a_2());
        // The override that receives an ad stores it. The one that receives an error only clears
        // the loading flag, so a later start can try again.
        c.c.a.b.a.u.a_2.a(myApp, AdConfig.getAppOpenId(myApp), request, 1, new c.c.a.b.a.u.a_2.a_3() {
            @Override
            public void b(c.c.a.b.a.u.a_2 ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void a(c.c.a.b.a.m error) {
                isLoadingAd = false;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Read before the flag is cleared. On a first launch the flag is false, so no ad is shown
        // then.
        boolean cameBack = wasInBackground && startedActivities == 1;
        wasInBackground = false;
        // The splash still updates the count and clears the flag, but it neither shows nor fetches
        // an ad.
        if (activity instanceof SplashActivity)
            return;
        boolean interstitialOnScreen = myApp.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getBoolean("key_is_add_display_on_screen", false);
        if (cameBack && appOpenAd != null && !isShowingAd && !interstitialOnScreen) {
            appOpenAd.b(new AppOpenAdListener(this));
            appOpenAd.c(activity);
        } else {
            // Also reached while an ad is held; fetchAd then returns at once.
            fetchAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Only the stop that empties the count marks the app as backgrounded.
        if (startedActivities == 0)
            wasInBackground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
