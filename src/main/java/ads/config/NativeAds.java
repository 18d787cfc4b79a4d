/*
 * Fills a caller's LinearLayout with a native ad, picking the network from the same stored
 * sequence and flag that banners use. Rendering is delegated to the app-wide loaders from
 * MyApp.instance; this class only chooses a loader, passes the layout type and supplies an error
 * listener. Sequences 3, 4 and both branches of 5 pass fallback listener objects built from the
 * same arguments, while 1, 2 and 6 go through the static helpers, whose listeners only log.
 */
package ads.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.Mivavan.Chat.Video.Call.application.MyApp;

public class NativeAds {

    /**
     * Runs at once, unlike showBanner's delayed post; offline, a flag other than "true" or an
     * unknown sequence leaves the layout untouched.
     */
    public void showNative(Activity activity, LinearLayout layout, int layoutType) {
        final ConnectivityManager connMgr = (ConnectivityManager) activity.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnectingOrConnected = (connMgr.getActiveNetworkInfo() != null && connMgr
                .getActiveNetworkInfo().isConnected());
        if (isConnectingOrConnected) {
            if (!AdConfig.getAdShownFlag(activity).equalsIgnoreCase("true"))
                return;
            String adSequence = AdConfig.getAdShowSequence(activity);
            switch (adSequence) {
                case "1":
                    showAdMobNative(activity, layout, layoutType);
                    break;
                case "2":
                    showFbNative(layout, layoutType);
                    break;
                case "3":
                    Log.d("_Ad_cnfg_native_new_", "InitAd_g_f: ");
                    MyApp.instance.getAdMobNativeLoader().
                            showAd(activity, layout, layoutType,
                                    new AdMobFallbackOnErrorListener(activity, layout, layoutType));
                    break;
                case "4":
                    Log.d("_Ad_cnfg_native_new_", "InitAd_f_g: ");
                    MyApp.instance.getFbNativeLoader().
                            showAd(layout, layoutType,
                                    new FbFallbackOnErrorListener(activity, layout, layoutType));
                    break;
                case "5":
                    Log.d("_Ad_cnfg_native_new_", "ShowBanner:5 ");
                    // Reads the banner load count, the same counter banners use, so native and
                    // banner choices follow one value.
                    if (AdConfig.getBannerLoadCount(activity) % 2 == 0) {
                        Log.d("_Ad_cnfg_native_new_", "InitAd_g_f: ");
                        MyApp.instance.getAdMobNativeLoader().
                                showAd(activity, layout, layoutType,
                                        new AdMobFallbackOnErrorListener(activity, layout, layoutType));
                    } else {
                        Log.d("_Ad_cnfg_native_new_", "InitAd_f_g: ");
                        MyApp.instance.getFbNativeLoader().
                                showAd(layout, layoutType,
                                        new FbFallbackOnErrorListener(activity, layout, layoutType));
                    }
                    break;
                case "6":
                    Log.d("_Ad_cnfg_native_new_", "ShowBanner:6 ");
                    if (AdConfig.getBannerLoadCount(activity) % 2 == 0)
                        showAdMobNative(activity, layout, layoutType);
                    else
                        showFbNative(layout, layoutType);
                    break;
            }
        }
    }

    public static void showFbNative(LinearLayout layout, int layoutType) {
        Log.d("_Ad_cnfg_native_new_", "InitAd_f: ");
        MyApp.instance.getFbNativeLoader().
                showAd(
                        layout,
                        layoutType,
                        new FbNativeLoader.FbLoadErrorListener() {

                            @Override
                            public void onError(String errorMessage) {
                                Log.d("_Ad_cnfg_native_new_", "onError_fb: " + "InitAd_f " + errorMessage);
                            }
                        });

    }

    public static void showAdMobNative(Activity activity, LinearLayout layout, int layoutType) {
        Log.d("_Ad_cnfg_native_new_", "InitAd_g: ");
        MyApp.instance.getAdMobNativeLoader().showAd(
                activity,
                layout,
                layoutType,
                new AdMobNativeLoader.AdMobLoadErrorListener() {
                    @Override
                    public void onError(String errorMessage) {
                        Log.d("_Ad_cnfg_native_new_", "OnAdError_admob " + "InitAd_g " + errorMessage);
                    }
                });
    }
}
