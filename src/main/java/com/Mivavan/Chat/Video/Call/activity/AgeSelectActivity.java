/*
 * Setup screen where tapping the male or female icon swaps both icons' drawables, and native and
 * banner ads are loaded into two layouts. A tap on next passes a 1.2-second throttle, sets
 * pendingAction to 21 and bumps the stored click count. It then either calls navigateNext directly
 * or shows an interstitial with navigateNext passed as the callback. navigateNext opens
 * InterestActivity only while pendingAction is 21.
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

import b.b.c.j;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

public class AgeSelectActivity extends j {
    public LinearLayout nativeAdLayout;

    public ImageView maleIcon;
    public ImageView femaleIcon;
    public LinearLayout bottomBanner;
    /**
     * Starts at creation time, so taps on next within 1.2 seconds of the screen opening are also
     * ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public int pendingAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_age_select);
        maleIcon = findViewById(R.id.iv_male_ic);
        femaleIcon = findViewById(R.id.iv_female_ic);
        bottomBanner = findViewById(R.id.ll_bottom_banner);
        nativeAdLayout = findViewById(R.id.ll_ad_native);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Ignore taps that follow the previous one within 1.2 seconds
                if ((currentTime - lastClickTime) < 1200) {
                    return;
                }
                lastClickTime = currentTime;
                pendingAction = 21;
                // The count is incremented before the check below. Example: with an interval of 3,
                // counts 1 and 2 navigate directly and count 3 shows the interstitial. The zero
                // test runs first, so an interval of 0 never reaches the modulo and always
                // navigates directly.
                AdConfig.incrementClickCount(AgeSelectActivity.this);
                // An interstitial is shown only on every n-th click, n being the configured interval
                if (AdConfig.getInterstitialCondition(AgeSelectActivity.this) == 0 ||
                        AdConfig.getClickCount(AgeSelectActivity.this) % AdConfig.getInterstitialCondition(AgeSelectActivity.this) != 0) {
                    navigateNext();
                } else {
                    MyApp.instance.getInterstitialAdManager().showInterstitial(AgeSelectActivity.this, () -> navigateNext());
                }
            }
        });

        // Only the drawables change; a tap on either icon sets one icon to selected and the other
        // to not-selected.
        maleIcon.setOnClickListener((v) -> {
            maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.male_selected));
            femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.female_notselected));
        });

        femaleIcon.setOnClickListener((v) -> {
            maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.male_notselected));
            femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.female_selected));

        });

        MyApp.instance.getNativeAds().showNative(this, nativeAdLayout, 2);

        BannerAds.showBanner(this,bottomBanner,1);
    }

    public final void navigateNext() {
        // Guards against the callback running before a next tap has set pendingAction.
        if (pendingAction == 21) {
            startActivity(new Intent(this, InterestActivity.class));
        }
    }
}
