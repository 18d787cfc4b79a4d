/*
 * Places a banner ad into a caller's LinearLayout, choosing the ad network from the stored
 * show-sequence setting. showBanner is the entry point: after a short delay it checks connectivity
 * and the shown flag, then dispatches to one of four loaders. The two WithFallback loaders attach
 * a failure listener that calls the plain loader of the other network. Every loader empties the
 * layout before adding its own view, so each call replaces whatever ad the layout held. sizeType
 * is mapped to a case through b.h.a.g.e, and getAdaptiveBannerSize supplies the size for case 2 in
 * the loadAdMob* loaders.
 */
package ads.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;

public class BannerAds {

    /**
     * Posts the work 120 ms later on a Handler created here, so the calling thread must have a
     * Looper; connectivity and settings are read when the runnable runs, not at call time.
     */
    public static void showBanner(Activity activity, LinearLayout layout, int sizeType) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final ConnectivityManager connMgr = (ConnectivityManager) activity.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isConnectingOrConnected = (connMgr.getActiveNetworkInfo() != null && connMgr
                        .getActiveNetworkInfo().isConnected());
                if (isConnectingOrConnected) {
                    // Any value other than "true" (ignoring case) suppresses banners, whereas
                    // interstitial loading stops only on "false", so an empty or unexpected flag
                    // blocks banners but not interstitials.
                    if (!AdConfig.getAdShownFlag(activity).equalsIgnoreCase("true"))
                        return;
                    String adSequence = AdConfig.getAdShowSequence(activity);
                    // Sequences 1 and 2 use one network, 3 and 4 try one network and then the
                    // other on failure, 5 alternates with fallback, 6 alternates without; any
                    // other value shows nothing.
                    switch (adSequence) {
                        case "1":
                            loadAdMobBanner(activity, layout, sizeType);
                            break;
                        case "2":
                            loadFbBanner(activity, layout, sizeType);
                            break;
                        case "3":
                            loadAdMobBannerWithFallback(activity, layout, sizeType);
                            break;
                        case "4":
                            loadFbBannerWithFallback(activity, layout, sizeType);
                            break;
                        case "5":
                            Log.d("_Ad_config_banner_", "ShowBanner:5 ");
                            // Uses getBannerLoadCount, a counter separate from the interstitial one; an
                            // even count goes to AdMob here, whereas interstitials send an even
                            // count to Facebook.
                            if (AdConfig.getBannerLoadCount(activity) % 2 == 0)
                                loadAdMobBannerWithFallback(activity, layout, sizeType);
                            else
                                loadFbBannerWithFallback(activity, layout, sizeType);
                            break;
                        case "6":
                            Log.d("_Ad_config_banner_", "ShowBanner:6 ");
                            if (AdConfig.getBannerLoadCount(activity) % 2 == 0)
                                loadAdMobBanner(activity, layout, sizeType);
                            else
                                loadFbBanner(activity, layout, sizeType);
                            break;
                    }
                }
            }
        }, 120);
    }

    public static void loadAdMobBanner(Activity activity, LinearLayout layout, int sizeType) {
        Log.d("_Ad_config_banner_", "InitAd_g: ");
        c.c.a.b.a.k mAdView = new c.c.a.b.a.i(activity);
        // Case 1 selects g.e and case 2 the size computed by getAdaptiveBannerSize; 0 and every
        // other value fall to g.a.
        switch (b.h.a.g.e(sizeType)) {
            case 1:
                mAdView.setAdSize(c.c.a.b.a.g.e);
                break;
            case 2:
                mAdView.setAdSize(getAdaptiveBannerSize(activity));
                break;
            case 0:
            default:
                mAdView.setAdSize(c.c.a.b.a.g.a);
                break;
        }
        mAdView.setAdUnitId(AdConfig.getAdMobBannerId(activity));
        c.c.a.b.a.f_2 adRequest = new c.c.a.b.a.f_2(new c.c.a.b.a.f_2.a_2());
        mAdView.a(adRequest);
        // The request is issued before the view is attached; clearing first keeps this as the only
        // ad view in the layout.
        layout.removeAllViews();
        layout.addView(mAdView);
    }

    /**
     * Width in dp is the screen width in pixels divided by density, and the height follows a
     * stepped table on that width before being clamped. Example: 1080 px at density 3 gives
     * adWidth 360, which takes the last branch, round(360 / 320 * 50) = 56; with a 780 dp screen
     * height the cap is min(90, 117) = 90, so the result is 360 x 56.
     */
    public static c.c.a.b.a.g getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        // Screen height comes from the application context's resources when that context exists,
        // otherwise from the activity's; null resources, metrics or configuration set it to -1,
        // which skips the table and uses g.i.
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        c.c.a.b.a.g adSize;
        if (screenHeight == -1) {
            adSize = c.c.a.b.a.g.i;
        } else {
            // Height is at most 90 and 15% of the screen height, and at least 50.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            // Wide screens scale from a 728x90 ratio, middle widths from 468x60 and narrow ones
            // from 320x50, with fixed heights 81 and 68 in the bands between them.
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The cap is applied before the floor, so on a short screen the floor wins: a 300 dp
            // screen gives a cap of 45, yet the height returned is still 50.
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new c.c.a.b.a.g(adWidth, adHeight);
        }
        adSize.n = true;
        return adSize;
    }

    public static void loadFbBanner(Context context, LinearLayout layout, int sizeType) {
        Log.d("_Ad_config_banner_", "InitAd_f: ");
        com.facebook.ads.AdView adView;
        // Case 1 uses the rectangle placement id at height 250; case 2 and every other value use
        // the banner id at height 50, as no adaptive size is computed for this network.
        switch (b.h.a.g.e(sizeType)) {
            case 1:
                adView =
                        new com.facebook.ads.AdView(
                                context, AdConfig.getFbRectangleId(context), AdSize.RECTANGLE_HEIGHT_250);
                break;
            case 2:
                adView =
                        new com.facebook.ads.AdView(context, AdConfig.getFbBannerId(context), AdSize.BANNER_HEIGHT_50);
                break;
            case 0:
            default:
                adView =
                        new com.facebook.ads.AdView(context, AdConfig.getFbBannerId(context), AdSize.BANNER_HEIGHT_50);
                break;

        }

        // The layout is emptied and this view attached before loadAd runs, and no listener is set,
        // so a failure here starts no further load.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd();
    }

    public static void loadAdMobBannerWithFallback(Activity activity, LinearLayout layout, int sizeType) {
        Log.d("_Ad_config_banner_", "InitAd_g_f: ");
        c.c.a.b.a.k mAdView = new c.c.a.b.a.i(activity);
        switch (b.h.a.g.e(sizeType)) {
            case 1:
                mAdView.setAdSize(c.c.a.b.a.g.e);
                break;
            case 2:
                mAdView.setAdSize(getAdaptiveBannerSize(activity));
                break;
            case 0:
            default:
                mAdView.setAdSize(c.c.a.b.a.g.a);
                break;
        }
        mAdView.setAdUnitId(AdConfig.getAdMobBannerId(activity));
        c.c.a.b.a.f_2 adRequest = new c.c.a.b.a.f_2(new c.c.a.b.a.f_2.a_2());
        mAdView.a(adRequest);
        layout.removeAllViews();
        layout.addView(mAdView);

        // The callback c, which logs onAdFailedToLoad, replaces this view via loadFbBanner; that
        // loader sets no listener, so a second failure ends the chain instead of looping back.
        mAdView.setAdListener(new c.c.a.b.a.c_2() {
            @Override
            public void c(c.c.a.b.a.m loadAdError) {
                Log.d("_Ad_config_banner_", "onAdFailedToLoad:ad_mob " + loadAdError.d);
                loadFbBanner(activity, layout, sizeType);
            }

            @Override
            public void f() {
            }
        });
    }

    public static void loadFbBannerWithFallback(Activity activity, LinearLayout layout, int sizeType) {
        Log.d("_Ad_config_banner_", "InitAd_f_g: ");
        com.facebook.ads.AdView adView;
        switch (b.h.a.g.e(sizeType)) {
            case 1:
                adView =
                        new com.facebook.ads.AdView(
                                activity, AdConfig.getFbRectangleId(activity), AdSize.RECTANGLE_HEIGHT_250);
                break;
            case 2:
            case 0:
            default:
                adView =
                        new com.facebook.ads.AdView(activity, AdConfig.getFbBannerId(activity), AdSize.BANNER_HEIGHT_50);
                break;

        }
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(adView
                .buildLoadAdConfig()
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("_Ad_config_banner_", "onError_fb: " + adError.getErrorMessage());
                                // Falls back to loadAdMobBanner, which also sets no listener, so
                                // at most one switch of network happens per showBanner call.
                                loadAdMobBanner(activity, layout, sizeType);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                .build());
    }
}
