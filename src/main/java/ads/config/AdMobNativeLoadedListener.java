/*
 * Stores the ad passed to a in loader.nativeAd without rendering it, so a later
 * AdMobNativeLoader.showAd call finds it there and displays it.
 */
package ads.config;

import android.util.Log;

public class AdMobNativeLoadedListener implements c.c.a.b.a.b0.b_2.c_2 {
    public final AdMobNativeLoader loader;

    public AdMobNativeLoadedListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(c.c.a.b.a.b0.b_2 nativeAd) {
        Log.d("_AdMobNativeNew_", "onNativeAdLoaded: ");
        loader.nativeAd = nativeAd;
    }
}
