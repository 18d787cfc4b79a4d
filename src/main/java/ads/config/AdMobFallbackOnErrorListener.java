/*
 * Catches the error of an AdMob native ad request, logs its message, and asks NativeAds to show
 * the Fb native ad in the same container. The fallback keeps the caller's layout type, so the slot
 * keeps its intended look whichever source fills it.
 */
package ads.config;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Error callback for the AdMob native path. It retries the same container and layout type with the
 * Facebook native ad.
 */
public class AdMobFallbackOnErrorListener implements AdMobNativeLoader.AdMobLoadErrorListener {
    public final Activity activity;
    public final LinearLayout container;
    /**
     * Passed through unchanged, so the fallback ad uses the layout the failed request was to use.
     */
    public final int layoutType;

    public AdMobFallbackOnErrorListener(Activity activity, LinearLayout container, int layoutType) {
        this.activity = activity;
        this.container = container;
        this.layoutType = layoutType;
    }


    @Override
    public void onError(String s) {
        Log.d("_Ad_cnfg_native_new_", "OnAdError:admob native " + s);
        // fall back to the Facebook native ad
        NativeAds.showFbNative(container, layoutType);
    }
}
