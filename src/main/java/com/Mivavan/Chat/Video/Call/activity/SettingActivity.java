/*
 * Shows a settings screen in a full-screen, secure window. It attaches a separate listener object,
 * each built with this activity, to the privacy, terms, rate, share and back views. It also loads
 * a native ad into nativeAdLayout. The activity holds only view references, so what each click
 * does is decided inside those listener classes.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.listeners.PrivacyClickListener;
import app.ads.listeners.RateClickListener;
import app.ads.listeners.SettingBackClickListener;
import app.ads.listeners.ShareAppClickListener;
import app.ads.listeners.TermsClickListener;

import b.b.c.j;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

public class SettingActivity extends j {
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout rateLayout;
    public LinearLayout shareLayout;
    public LinearLayout nativeAdLayout;
    public ImageView backIcon;
    public LinearLayout privacyLayout;
    public LinearLayout termsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_setting);


        backIcon = findViewById(R.id.iv_back);
        privacyLayout = findViewById(R.id.ll_privacy);
        termsLayout = findViewById(R.id.ll_terms);
        rateLayout = findViewById(R.id.ll_rate);
        shareLayout = findViewById(R.id.ll_share);
        nativeAdLayout = findViewById(R.id.ll_native_ad);

        // The views must be looked up after setContentView and before listeners are attached. If
        // an id is missing from activity_setting, findViewById returns null and setOnClickListener
        // would throw.
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        termsLayout.setOnClickListener(new TermsClickListener(this));
        rateLayout.setOnClickListener(new RateClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        // Clicks on the back icon go to SettingBackClickListener.
        backIcon.setOnClickListener(new SettingBackClickListener(this));


        // Runs last, once nativeAdLayout has been looked up from the inflated layout.
        MyApp.instance.getNativeAds().showNative(this, nativeAdLayout,2);
    }
}
