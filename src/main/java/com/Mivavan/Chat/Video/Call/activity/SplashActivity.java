/*
 * Splash screen that starts the ad SDKs, empties the request cache and then fetches the ad
 * configuration from the URL in R.string.ad_config, handing the reply to AdsConfigResponseListener
 * or AdsConfigErrorListener, which both receive this activity. The static loadAds and addNativeAd
 * and the instance method navigateToStartDelayed are public and are not called from this file.
 * addNativeAd needs adContainer, which onCreate assigns, so it can only run after onCreate.
 * navigateToStartDelayed ends the splash by opening StartActivity and finishing this activity.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.b.c.j;

import app.ads.listeners.SplashErrorListener;
import app.ads.listeners.SplashCloseClickListener;
import app.ads.listeners.AdsConfigResponseListener;
import app.ads.listeners.AdsConfigErrorListener;
import app.ads.listeners.ParamlessRequest;
import ads.config.AdMobAdListener;
import ads.config.AdMobNativeLoadedListener;
import ads.config.AdConfig;
import ads.config.AdMobNativeLoader;
import c.b.b.o;
import c.b.b.u;
import c.b.b.w.d_2;
import c.c.a.b.a.l;
import c.c.a.b.h.a.aq;
import c.c.a.b.h.a.ar;
import c.c.a.b.h.a.cr;
import c.c.a.b.h.a.dr;
import c.c.a.b.h.a.fv;
import c.c.a.b.h.a.i50;
import c.c.a.b.h.a.m50;
import c.c.a.b.h.a.nt;
import c.c.a.b.h.a.ot;
import c.c.a.b.h.a.rp;
import c.c.a.b.h.a.rt;
import c.c.a.b.h.a.st;
import c.c.a.b.h.a.t80;
import c.c.a.b.h.a.tr;
import c.c.a.b.h.a.uq;
import c.c.a.b.h.a.wu;
import c.c.a.b.h.a.yt;
import c.c.a.b.h.a.zt;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

public class SplashActivity extends j {

    public Context context;
    /**
     * Receives the inflated splash native ad. It stays null until onCreate finds fl_ad_container.
     */
    public FrameLayout adContainer;
    public l fullScreenCallback;
    public c.c.a.b.a.u.a_2.a_3 appOpenLoadCallback;
    public String logTag = "_splash_activity_";

    /**
     * Builds a native ad loader for the AdMob native id from AdConfig and attaches a loaded
     * listener and an ad listener, both reporting to the app-wide AdMobNativeLoader. It stores the
     * built loader on that AdMobNativeLoader and sends one request, then starts the Facebook
     * native load as well.
     */
    public static void loadAds(SplashActivity activity) {
        MyApp.instance.getInterstitialAdManager().setAdShowing(false);
        AdMobNativeLoader nativeLoader = MyApp.instance.getAdMobNativeLoader();
        Log.d("_AdMobNativeNew_", "Init: ");
        MyApp app = MyApp.instance;
        String adUnitId = AdConfig.getAdMobNativeId(app);
        c.c.a.b.c.a_2.j(app, "context cannot be null");
        ar adManagerFactory = cr.a.c;
        m50 adapterCreator = new m50();
        tr loaderBuilder = (tr) new uq(adManagerFactory, app, adUnitId, adapterCreator).d(app, false);
        AdMobNativeLoadedListener loadedListener = new AdMobNativeLoadedListener(nativeLoader);
        try {
            // Each listener is attached in its own try, so a RemoteException on one still lets the
            // other be set and the loader be built.
            loaderBuilder.T3(new t80(loadedListener));
        } catch (RemoteException e) {
            c.c.a.b.c.a_2.I2("Failed to add google native ad listener", e);
        }
        AdMobAdListener adListener = new AdMobAdListener(nativeLoader);
        try {
            loaderBuilder.i1(new rp(adListener));
        } catch (RemoteException e) {
            c.c.a.b.c.a_2.I2("Failed to set AdListener.", e);
        }
        c.c.a.b.a.e_2 adLoader;
        try {
            adLoader = new c.c.a.b.a.e_2(app, loaderBuilder.b(), aq.a);
        } catch (RemoteException e) {
            c.c.a.b.c.a_2.E2("Failed to build AdLoader.", e);
            // Fall back to a loader that does nothing
            zt emptyLoader = new zt();
            adLoader = new c.c.a.b.a.e_2(app, new yt(emptyLoader), aq.a);
        }
        // The AdMobNativeLoader keeps whichever loader was built, the fallback included, so later
        // code reaches it through MyApp.instance.
        nativeLoader.adLoader = adLoader;
        nt requestBuilder = new nt();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        ot request = new ot(requestBuilder);
        try {
            adLoader.c_4.g2(adLoader.a.a(adLoader.b, request), 1);
        } catch (RemoteException e) {
            c.c.a.b.c.a_2.E2("Failed to load ads.", e);
        }
        // Every failure above is only logged, so the Facebook native load starts whether or not
        // the AdMob request went out.
        MyApp.instance.getFbNativeLoader().loadAd();
    }

    /**
     * Inflates the splash ad container and lets the AdMob native loader fill its ll_native_ad
     * layout, reporting failures to SplashErrorListener. The iv_close button goes to
     * SplashCloseClickListener.
     */
    public static void addNativeAd(SplashActivity activity) {
        View adsView = LayoutInflater.from(activity).inflate(R.layout.native_splash_ad_container, null);
        ImageView ivClose = adsView.findViewById(R.id.iv_close);
        LinearLayout nativeAdLayout = adsView.findViewById(R.id.ll_native_ad);
        MyApp.instance.getAdMobNativeLoader().showAd(activity, nativeAdLayout, 2, new SplashErrorListener(activity));
        ivClose.setOnClickListener(new SplashCloseClickListener(activity));
        // The view was inflated without a parent and is attached here, so adContainer must already
        // be set by onCreate or this throws a NullPointerException.
        activity.adContainer.addView(adsView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_splash);

        // Initialize the mobile ads SDK once
        st settingManager = st.a();
        // e is set before any step, so a later onCreate skips initialization even if this attempt
        // throws. The lock on c_4 stops two callers from both seeing e as false.
        synchronized (settingManager.c_4) {
            if (!settingManager.e && !settingManager.f) {
                settingManager.e = true;
                try {
                    if (i50.a == null) {
                        i50.a = new i50();
                    }
                    i50.a.a(this, null);
                    settingManager.c(this);
                    settingManager.d.H3(new m50());
                    settingManager.d.b();
                    settingManager.d.h2(null, new c.c.a.b.f.b_2<>(null));
                    fv.a(this);
                    wu<Boolean> flag = fv.j3;
                    if (!dr.a.d.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.c.a.b.c.a_2.B2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new rt(settingManager);
                    }
                } catch (RemoteException e) {
                    c.c.a.b.c.a_2.I2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        AudienceNetworkAds.initialize(this);

        context = this;
        adContainer = findViewById(R.id.fl_ad_container);
        String url = getResources().getString(R.string.ad_config);
        // Clear the request cache, then fetch the ad configuration
        o requestQueue = b.s.a_2.s(this);
        d_2 cache = (d_2) requestQueue.e;
        synchronized (cache) {
            File[] files = ((c.b.b.w.j) cache.c_4).a().listFiles();
            // listFiles returns null when the directory is missing or cannot be read, and the loop
            // is skipped in that case.
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            cache.a.clear();
            cache.b = 0L;
            u.b("Cache cleared.");
        }
        requestQueue.a(new ParamlessRequest(this, 0, url,
                new AdsConfigResponseListener(this),
                new AdsConfigErrorListener(this)));
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one. After delay milliseconds it opens StartActivity and calls finish, so Back from
     * StartActivity does not return to the splash.
     */
    public void navigateToStartDelayed(long delay) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent i = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(i);

                finish();
            }
        }, delay);
    }

}
