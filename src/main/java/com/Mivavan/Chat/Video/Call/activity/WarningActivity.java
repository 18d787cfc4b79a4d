/*
 * Warning screen showing a native ad, whose yes button leads to AgeSelectActivity, sometimes
 * behind an interstitial. Fbtn_click sets pendingAction to 11 and counts the click. openAgeSelect
 * starts the next screen only when pendingAction is 11, whether it is reached directly or through
 * WarningActivityCallback.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import b.b.c.j;

import app.ads.listeners.WarningActivityCallback;
import ads.config.AdConfig;
import ads.config.NativeAds;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

public class WarningActivity extends j {

    public LinearLayout nativeAdContainer;

    public int pendingAction;
    public static final int defaultResult = 0;

    public final void openAgeSelect() {
        if (pendingAction == 11) {
            Intent intent = new Intent(WarningActivity.this, AgeSelectActivity.class);
            startActivity(intent);
        }
    }

    public void Fbtn_click(View view) {
        // Only btn_yes is handled, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.btn_yes:
                pendingAction = 11;

                AdConfig.incrementClickCount(this);
                // The screen opens at once when the condition is 0 or the count is not a multiple
                // of it. For example, with a condition of 2, clicks 2, 4 and 6 show the
                // interstitial first.
                if (AdConfig.getInterstitialCondition(this) == 0 || AdConfig.getClickCount(this) % AdConfig.getInterstitialCondition(this) != 0)
                    openAgeSelect();
                else
                    MyApp.instance.getInterstitialAdManager().showInterstitial(this, new WarningActivityCallback(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_warning);

        nativeAdContainer = findViewById(R.id.ll_native_ad);

        // A new NativeAds instance is used here, not the one held by MyApp.
        new NativeAds().showNative(this, nativeAdContainer, 2);
    }
}
