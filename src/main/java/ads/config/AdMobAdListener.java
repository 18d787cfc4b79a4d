/*
 * Logs its c, g and f callbacks, and in c forwards the failure's b text to the loader's error
 * listener. It reads loader.errorListener when the callback runs, so it follows whichever listener
 * the last AdMobNativeLoader.showAd stored; a null listener drops the error.
 */
package ads.config;

import android.util.Log;

public class AdMobAdListener extends c.c.a.b.a.c_2 {
    public final AdMobNativeLoader loader;

    public AdMobAdListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void c(c.c.a.b.a.m loadAdError) {
        Log.d("_AdMobNativeNew_", "onAdFailedToLoad: " + loadAdError.b);
        AdMobNativeLoader.AdMobLoadErrorListener errorListener = loader.errorListener;
        if (errorListener != null) {
            errorListener.onError(loadAdError.b);
        }
    }

    @Override
    public void g() {
        Log.d("_AdMobNativeNew_", "onAdOpened: ");
    }

    @Override
    public void f() {
        Log.d("_AdMobNativeNew_", "onAdLoaded: ");
    }
}
