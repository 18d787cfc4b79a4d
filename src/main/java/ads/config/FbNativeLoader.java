/*
 * Keeps at most one preloaded Facebook native ad in nativeAd and renders it on demand. loadAd
 * replaces nativeAd with a new ad for the rotated native ID and loads it with a listener that only
 * logs success and reports errors. showAd renders nativeAd if it has loaded and is not
 * invalidated, then preloads a replacement. Otherwise it creates a new ad whose
 * FbLoadAndShowListener renders it on arrival and then preloads. showAd sets errorListener, and
 * the first error reported by either path clears it.
 */
package ads.config;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class FbNativeLoader {
    public NativeAd nativeAd;
    public FbLoadErrorListener errorListener;

    public void loadAd() {
        Log.d("_FbNativeNew_", "Init: ");
        MyApp myApp = MyApp.instance;
        // Each call advances the Facebook native ID counter in AdConfig and replaces any ad still
        // held in nativeAd, loaded or not.
        nativeAd = new NativeAd(myApp, AdConfig.getFbNativeId(myApp));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("_FbNativeNew_", "onAdLoaded: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("_FbNativeNew_", "onError_fb: " + adError.getErrorMessage());
                // The listener is read when the error arrives, so a background preload failure
                // goes to whatever listener the last showAd stored. Clearing it then stops repeat
                // reports.
                FbLoadErrorListener listener = FbNativeLoader.this.errorListener;
                if (listener != null) {
                    listener.onError(adError.getErrorMessage() + adError.getErrorCode());
                    FbNativeLoader.this.errorListener = null;
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {}

            @Override
            public void onMediaDownloaded(Ad ad) {}
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build()
        );
    }

    public void showAd(LinearLayout container, int layoutType, FbLoadErrorListener errorListener) {
        Log.d("_FbNativeNew_", "ShowAd: ");
        this.errorListener = errorListener;
        // An ad from loadAd that has not finished loading, or one the SDK reports as invalidated,
        // falls to the else branch and a new ad is requested.
        if (nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
            View adView = NativeAdView.render(MyApp.instance, nativeAd);
            Log.d("_FbNativeNew_", "ShowAd: ");
            // Heights are pixels: 300 for case 0 and 600 for case 1.
            // Other results of the mapping add nothing to the container.
            switch (b.h.a.g.e(layoutType)) {
                case 0:
                    container.removeAllViews();
                    container.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
                    break;
                case 1:
                    container.removeAllViews();
                    container.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
                    break;
            }
            // The rendered ad is dropped and loadAd starts the next one, so each preloaded ad is
            // displayed by this branch at most once.
            nativeAd = null;
            loadAd();
        } else {
            Log.d("_FbNativeNew_", "LoadAndShowAd: ");
            this.errorListener = errorListener;
            MyApp myApp = MyApp.instance;
            // The new ad replaces any unfinished preload in nativeAd. FbLoadAndShowListener
            // renders the ad it is handed, not this field.
            nativeAd = new NativeAd(myApp, AdConfig.getFbNativeId(myApp));
            NativeAdListener nativeAdListener = new FbLoadAndShowListener(this, layoutType, container);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build()
            );
        }
    }

    public interface FbLoadErrorListener {
        void onError(String error);
    }
}
