/*
 * Catches the error of an Fb native ad request, logs it under the shared native-ad tag, and hands
 * the same container and layout type to NativeAds for an AdMob native ad.
 */
package ads.config;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Error callback for the Facebook native path. It retries the same container and layout type with
 * the AdMob native ad.
 */
public class FbFallbackOnErrorListener implements FbNativeLoader.FbLoadErrorListener{
    /**
     * Kept because showAdMobNative takes the activity, while the Fb call needs only the container
     * and layout type.
     */
    public final Activity activity;
    public final LinearLayout container;
    public final int layoutType;

    public FbFallbackOnErrorListener(Activity activity, LinearLayout container, int layoutType) {
        this.activity = activity;
        this.container = container;
        this.layoutType = layoutType;
    }

    @Override
    public void onError(String s) {
        Log.d("_Ad_cnfg_native_new_", "onError_fb: InitAd_f_g " + s);
        // fall back to the AdMob native ad
        NativeAds.showAdMobNative(activity, container, layoutType);
    }
}
