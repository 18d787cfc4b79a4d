/*
 * Completes the load-then-show path of AdMobNativeLoader. Its a method stores the arriving ad in
 * loader.nativeAd, then repeats showAd with the activity, container, layoutType and error listener
 * captured at construction. Because nativeAd is set first, the repeated showAd renders the ad
 * instead of requesting again.
 */
package ads.config;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class AdMobNativeShowListener implements c.c.a.b.a.b0.b_2.c_2{
    public final AdMobNativeLoader loader;
    public final Activity activity;
    public final ViewGroup container;
    public final int layoutType;
    public final AdMobNativeLoader.AdMobLoadErrorListener errorListener;

    public AdMobNativeShowListener(AdMobNativeLoader loader, Activity activity, ViewGroup container, int layoutType, AdMobNativeLoader.AdMobLoadErrorListener errorListener) {
        this.loader = loader;
        this.activity = activity;
        this.container = container;
        this.layoutType = layoutType;
        this.errorListener = errorListener;
    }

    @Override
    public void a(c.c.a.b.a.b0.b_2 nativeAd) {
        Log.d("_AdMobNativeNew_", "onNativeAdLoaded: IS");
        loader.nativeAd = nativeAd;
        loader.showAd(activity, container, layoutType, this.errorListener);
    }
}
