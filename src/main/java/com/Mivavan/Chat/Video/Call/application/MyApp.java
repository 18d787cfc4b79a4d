/*
 * Created before any activity. It publishes itself as instance and builds one of each ad helper,
 * which the getters hand out so all screens share them. The app-open manager is registered for
 * lifecycle callbacks here, so its started-activity count covers every activity from the first.
 */
package com.Mivavan.Chat.Video.Call.application;

import android.app.Application;

import ads.config.AdMobNativeLoader;
import ads.config.FbNativeLoader;
import ads.config.InterstitialAdManager;
import ads.config.NativeAds;

import com.Mivavan.Chat.Video.Call.adclass.AppOpenManager;

/**
 * The application: holds one of each ad helper for the screens, and the app-open ad manager that
 * watches the activities.
 */
public class MyApp extends Application {
    /**
     * Set in onCreate; null before the application is created.
     */
    public static MyApp instance;

    public InterstitialAdManager interstitialAdManager;
    public AdMobNativeLoader adMobNativeLoader;
    public FbNativeLoader fbNativeLoader;
    public NativeAds nativeAds;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        interstitialAdManager = new InterstitialAdManager();
        adMobNativeLoader = new AdMobNativeLoader();
        fbNativeLoader = new FbNativeLoader();
        nativeAds = new NativeAds();
        appOpenManager = new AppOpenManager(this);
        registerActivityLifecycleCallbacks(appOpenManager);
    }

    public InterstitialAdManager getInterstitialAdManager() {
        return interstitialAdManager;
    }

    public AdMobNativeLoader getAdMobNativeLoader() {
        return adMobNativeLoader;
    }

    public FbNativeLoader getFbNativeLoader() {
        return fbNativeLoader;
    }

    public NativeAds getNativeAds() {
        return nativeAds;
    }
}
