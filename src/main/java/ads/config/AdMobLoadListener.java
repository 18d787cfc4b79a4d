/*
 * Logs its c and f callbacks, and in c hands the failure's b text to the error listener captured
 * at construction. Unlike AdMobAdListener, it does not consult the loader's current listener; a
 * null listener drops the error.
 */
package ads.config;

import android.util.Log;

public class AdMobLoadListener extends c.c.a.b.a.c_2 {
    public final AdMobNativeLoader loader;
    public final AdMobNativeLoader.AdMobLoadErrorListener errorListener;

    public AdMobLoadListener(AdMobNativeLoader adMobNativeLoader, AdMobNativeLoader.AdMobLoadErrorListener errorListener) {
        this.loader = adMobNativeLoader;
        this.errorListener = errorListener;
    }

    @Override
    public void c(c.c.a.b.a.m loadAdError) {
        Log.d("_AdMobNativeNew_", "onAdFailedToLoad: IS" + loadAdError.b);
        if (errorListener != null) {
            errorListener.onError(loadAdError.b);
        }
    }

    @Override
    public void f() {
        Log.d("_AdMobNativeNew_", "onAdLoaded: IS");
    }
}
