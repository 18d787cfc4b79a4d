/*
 * Handles the load-and-show path of FbNativeLoader.showAd. It renders the ad passed to onAdLoaded,
 * not owner.nativeAd. On both success and failure it drops owner.nativeAd and starts a fresh
 * preload through owner.loadAd, so the next showAd can find a ready ad.
 */
package ads.config;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Load-and-show callback. Once the ad loads it renders that ad into the container, then
 * preloads a replacement through owner.loadAd.
 */
public class FbLoadAndShowListener implements NativeAdListener {
    public final FbNativeLoader owner;
    public final int layoutType;
    public final LinearLayout container;

    public FbLoadAndShowListener(FbNativeLoader owner, int layoutType, LinearLayout container) {
        this.owner = owner;
        this.layoutType = layoutType;
        this.container = container;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The owner's current listener receives the message followed directly by the code, with no
        // separator. Clearing the listener afterwards means one showAd reports at most one error.
        Log.d("_FbNativeNew_", "onError_fb: " + adError.getErrorMessage());
        if (owner.errorListener != null) {
            owner.errorListener.onError(adError.getErrorMessage() + adError.getErrorCode());
            owner.errorListener = null;
        }
        owner.nativeAd = null;
        owner.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        View adView = NativeAdView.render(MyApp.instance, (NativeAd) ad);
        Log.d("_FbNativeNew_", "onAdLoaded: LoadAndShow ");
        // Only results 0 and 1 of the mapping add a view, 300 or 600 pixels tall. Any other result
        // leaves the container unchanged, but the preload below still starts.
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
        // The null is overwritten at once, because loadAd assigns a new NativeAd before loading
        // it.
        owner.nativeAd = null;
        owner.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
