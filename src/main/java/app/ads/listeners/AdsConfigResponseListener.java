/*
 * Handles the ad configuration response given to a(): it wipes the "Ads_ids" preferences, copies
 * each field present in the JSON into them under its storage key, stamps the save time, and then
 * chooses how the splash screen continues. Depending on AdConfig values it either calls
 * navigateToStartDelayed or starts an app-open ad, an interstitial or a native ad. The ad paths
 * hand their callbacks the same SplashActivity. Any exception inside the main try ends in a
 * fallback navigation after 10, so the splash screen never stops without a next step.
 */
package app.ads.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import ads.config.AdConfig;

import app.util.StringHelper;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

import java.util.Calendar;

import org.json.JSONObject;

public class AdsConfigResponseListener implements c.b.b.p.b_2 {
    public final SplashActivity activity;

    public AdsConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // The cast runs before the try, so a non-String argument throws out of a() and does not
        // reach the fallback navigation in the catch.
        String response = (String) o;
        StringHelper.logJoined("onResponse: ", response, activity.logTag);
        try {
            // Clear old preferences
            SharedPreferences.Editor adsIdsEditor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            // Clearing first means a key missing from this response does not keep a value from an
            // earlier one. apply() updates the in-memory preferences at once, so the puts below
            // see the cleared state.
            adsIdsEditor.clear();
            adsIdsEditor.apply();

            // Malformed JSON throws here and goes straight to the catch: nothing is stored, and
            // the result is a navigation after 10.
            JSONObject json = new JSONObject(response);
            // Each field is written only when present. An absent field stays cleared rather than
            // being set to a default.
            if (json.has("admob_banner")) {
                String admobBanner = json.getString("admob_banner");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_banner", admobBanner);
                editor.apply();
            }
            if (json.has("admob_inter")) {
                String admobInterstitial = json.getString("admob_inter");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_inter", admobInterstitial);
                editor.apply();
            }
            if (json.has("admob_reward")) {
                String admobReward = json.getString("admob_reward");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_reward", admobReward);
                editor.apply();
            }
            if (json.has("admob_app_open")) {
                String admobAppOpen = json.getString("admob_app_open");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_app_open", admobAppOpen);
                editor.apply();
            }
            if (json.has("admob_native")) {
                String admobNative = json.getString("admob_native");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_native", admobNative);
                editor.apply();
            }
            if (json.has("admob_native_template_id")) {
                String admobNativeTemplateId = json.getString("admob_native_template_id");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("admob_native_template_id", admobNativeTemplateId);
                editor.apply();
            }
            // From here some fields are stored under a different key than the JSON name, such as
            // "facebook_banner" becoming "fb_banner" and "ad_show_sequance" becoming
            // "ad_show_sequence". Readers must use the stored names.
            if (json.has("facebook_banner")) {
                String fbBanner = json.getString("facebook_banner");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("fb_banner", fbBanner);
                editor.apply();
            }
            if (json.has("facebook_rectangle")) {
                String fbRectBanner = json.getString("facebook_rectangle");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("fb_rectangle", fbRectBanner);
                editor.apply();
            }
            if (json.has("facebook_inter")) {
                String fbInterstitial = json.getString("facebook_inter");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("fb_inter", fbInterstitial);
                editor.apply();
            }
            if (json.has("facebook_native")) {
                String fbNative = json.getString("facebook_native");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("fb_native", fbNative);
                editor.apply();
            }
            if (json.has("ad_show_sequance")) {
                String adShowSequence = json.getString("ad_show_sequance");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("ad_show_sequence", adShowSequence);
                editor.apply();
            }
            if (json.has("is_add_show")) {
                String adShowFlag = json.getString("is_add_show");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("key_is_ad_show", adShowFlag);
                editor.apply();
            }
            if (json.has("is_livemode")) {
                String liveMode = json.getString("is_livemode");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("key_is_live_mode", liveMode);
                editor.apply();
            }
            if (json.has("splash_ad_type")) {
                String splashAdType = json.getString("splash_ad_type");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("key_splash_ad_type", splashAdType);
                editor.apply();
                Log.d("Splash_ad", "AppOpen");
            }
            if (json.has("ad_interval_second")) {
                // getInt throws if the value can't be read as an int, for example "abc". That
                // exception reaches the outer catch, so the fields after this one, loadAds and the
                // timestamp are all skipped.
                int adIntervalSecond = json.getInt("ad_interval_second");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putInt("key_ad_interval", adIntervalSecond);
                editor.apply();
            }
            if (json.has("used_app_version")) {
                String usedAppVersion = json.getString("used_app_version");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("key_used_app_version", usedAppVersion);
                editor.apply();
            }
            if (json.has("used_app_id")) {
                String usedAppId = json.getString("used_app_id");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor.putString("key_used_app_id", usedAppId);
                editor.apply();
            }
            if (json.has("interstitial_condition")) {
                // This try is separate so that a bad value, such as "2.5" failing parseInt, only
                // skips this key and the rest of the method still runs.
                try {
                    int interstitialCondition = Integer.parseInt(json.getString("interstitial_condition"));
                    SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                    editor.putInt("key_interstitial_condition", interstitialCondition);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only after every present field has been written and no earlier step threw.
            SplashActivity.loadAds(activity);

            Log.d(activity.logTag, "onResponse: set " + Calendar.getInstance().getTimeInMillis() / 1000L);
            SharedPreferences.Editor editor = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            // Stores whole seconds: 12,345 ms divided by 1000L gives 12.
            editor.putLong("key_last_ad_time", Calendar.getInstance().getTimeInMillis() / 1000L);
            editor.apply();
            SharedPreferences prefs = activity.context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
            // Reads back the value just applied, for logging. The default is used only if the key
            // is missing.
            Log.d(activity.logTag, "onResponse: get " + prefs.getLong("key_last_ad_time", 1625059228L));

            // Skips any splash ad and goes on when the show flag isn't "true" (case-insensitive),
            // the splash type is empty, the sequence is "2", or there is no connection. These
            // checks are read in this order, so the network is queried only when the first three
            // pass.
            if (!AdConfig.getAdShownFlag(activity.context).equalsIgnoreCase("true") ||
                AdConfig.getSplashAdType(activity.context).isEmpty() ||
                AdConfig.getAdShowSequence(activity.context).equalsIgnoreCase("2") ||
                !isNetworkConnected(activity)) {
                activity.navigateToStartDelayed(10L);
            } else if (AdConfig.getSplashAdType(activity.context).equalsIgnoreCase("AppOpen")) {
                // Both callbacks are kept on the activity before the load starts, so later code
                // reaches them through these fields.
                activity.fullScreenCallback = new SplashFullScreenCallback(activity);
                activity.appOpenLoadCallback = new SplashAdLoadCallback(activity);
                c.c.a.b.a.f_2.a_2 requestBuilder = new c.c.a.b.a.f_2.a_2();
                c.c.a.b.a.f_2 request = new c.c.a.b.a.f_2(requestBuilder);
                // The load result goes to appOpenLoadCallback, which decides what the splash does
                // next.
                c.c.a.b.a.u.a_2.a(activity, AdConfig.getAppOpenId(activity), request, 1, activity.appOpenLoadCallback);
            } else if (AdConfig.getSplashAdType(activity.context).equalsIgnoreCase("Interstitial")) {
                Log.d("interad", AdConfig.getAdMobInterId(activity));
                String adUnitId = AdConfig.getAdMobInterId(activity);
                c.c.a.b.a.f_2.a_2 requestBuilder = new c.c.a.b.a.f_2.a_2();
                c.c.a.b.a.f_2 request = new c.c.a.b.a.f_2(requestBuilder);
                // Uses the interstitial id fetched just above, the same value that was logged.
                c.c.a.b.a.z.a_2.a(activity, adUnitId, request, new SplashInterstitialLoadCallback(activity));
            } else if (AdConfig.getSplashAdType(activity.context).equalsIgnoreCase("Native")) {
                SplashActivity.addNativeAd(activity);
            } else {
                // Any other splash type, for example "Banner", is treated like having no splash
                // ad.
                activity.navigateToStartDelayed(10L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Same delay as the skip path, so a failed setup behaves like having no ad.
            activity.navigateToStartDelayed(10L);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. Any exception,
     * such as a null ConnectivityManager, gives false and so leads to the skip path.
     */
    private boolean isNetworkConnected(SplashActivity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
