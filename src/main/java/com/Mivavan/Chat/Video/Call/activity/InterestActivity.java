/*
 * Sets up the second screen in a full-screen, secure window: icon taps swap the selected and
 * unselected drawables, a native ad fills bottomBanner and a banner ad fills banner. The next
 * button uses the same throttle, click counting and interstitial choice as AgeSelectActivity. On
 * the interstitial path, an InterestActivityCallback built with this activity is handed to the ad
 * manager instead of a lambda.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.config.AdConfig;
import ads.config.BannerAds;

import app.ads.listeners.InterestActivityCallback;

import b.b.c.j;

import com.Mivavan.Chat.Video.Call.MainActivity;
import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

/**
 * Second setup screen. The next button leads to MainActivity, sometimes after an interstitial ad.
 * pendingAction starts at DEFAULT_VALUE, which never equals 21.
 */
public class InterestActivity extends j {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout bottomBanner;
    public LinearLayout banner;
    public ImageView maleIcon;
    public ImageView femaleIcon;
    /**
     * Starts at creation time, so taps within 1.2 seconds of the screen opening are ignored too.
     */
    public long lastClickTime = System.currentTimeMillis();
    public int pendingAction = DEFAULT_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_interest);
        maleIcon = findViewById(R.id.iv_male_ic);
        femaleIcon = findViewById(R.id.iv_female_ic);
        bottomBanner = findViewById(R.id.ll_bottom_banner);
        banner = findViewById(R.id.ll_banner);

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Ignore taps that follow the previous one within 1.2 seconds
                if ((currentTime - lastClickTime) < 1200) {
                    return;
                }
                lastClickTime = currentTime;
                // Set before the ad decision, so navigateNext passes its check on either branch.
                pendingAction = 21;

                // Example: with an interval of 2, counts 1 and 3 go straight to MainActivity and
                // counts 2 and 4 show the interstitial. An interval of 0 always navigates
                // directly, because the zero test short-circuits before the modulo.
                AdConfig.incrementClickCount(InterestActivity.this);
                // An interstitial is shown only on every n-th click, n being the configured interval
                if (AdConfig.getInterstitialCondition(InterestActivity.this) == 0 ||
                        AdConfig.getClickCount(InterestActivity.this) % AdConfig.getInterstitialCondition(InterestActivity.this) != 0) {
                    navigateNext();
                } else {
                    MyApp.instance.getInterstitialAdManager().showInterstitial(InterestActivity.this,new InterestActivityCallback(InterestActivity.this));
                }
            }
        });

        // The selection is shown only through these drawable swaps.
        maleIcon.setOnClickListener((v) -> {
            maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.male_selected));
            femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.female_notselected));
        });

        femaleIcon.setOnClickListener((v) -> {
            maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.male_notselected));
            femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.female_selected));
        });

        MyApp.instance.getNativeAds().showNative(this, bottomBanner, 2);

        BannerAds.showBanner(InterestActivity.this,banner,1);
    }

    public final void navigateNext() {
        if (pendingAction == 21) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
