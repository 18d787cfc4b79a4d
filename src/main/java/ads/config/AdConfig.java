/*
 * Reads ad settings and ad unit IDs from the private "Ads_ids" SharedPreferences store and keeps
 * per-format counters there. Every ID getter checks isLiveMode first. Unless the stored flag
 * equals "true" ignoring case, it returns a test ID from string resources. Otherwise it reads a
 * pipe-separated list of IDs and rotates through it with a persisted counter that advances on each
 * call. getBannerLoadCount and getInterLoadCount likewise return the stored count and then advance
 * it, so reading has a side effect and repeated calls see rising values. The counters are the only
 * keys this class writes; ID lists and flags are only read.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Mivavan.Chat.Video.Call.R;

public class AdConfig {
    /**
     * Returns the value from before the increment. On a fresh install the first call returns 0 and
     * leaves 1 stored, and the next call returns 1.
     */
    public static long getBannerLoadCount(Context context) {
        long currentCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getLong("key_ad_load_count_all_banner", 0);
        // The increment re-reads the key instead of reusing currentCount. apply() updates the
        // in-memory preferences at once, so that read sees the same value fetched above.
        incrementBannerLoadCount(context);
        return currentCount;
    }

    /**
     * Uses the same key that getInterstitialAdCount reads, so each call here flips the parity that
     * method reports.
     */
    public static long getInterLoadCount(Context context) {
        long currentCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getLong("key_ad_load_count_all_inter", 0);
        incrementInterLoadCount(context);
        return currentCount;
    }

    /**
     * The interstitial count without advancing it; show and preload read the same parity.
     */
    public static long getInterstitialAdCount(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getLong("key_ad_load_count_all_inter", 0);
    }

    /**
     * App-open IDs are not rotated. In live mode the stored value is returned as is, or "" when
     * the key is absent.
     */
    public static String getAppOpenId(Context context) {
        if (!isLiveMode(context).equalsIgnoreCase("true")) {
            return context.getResources().getString(R.string.google_app_open_ad_id);
        } else {
            return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getString("admob_app_open", "");
        }
    }

    public static String getAdMobBannerId(Context context) {
        String adId;
        if (!isLiveMode(context).equalsIgnoreCase("true")) {
            adId = context.getResources().getString(R.string.google_banner_ad_id);
        } else {
            String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getString("admob_banner",
                    "");
            // split takes a regex, so the pipe is escaped to split on a literal '|'. An unset list
            // "" yields one empty entry, so the modulo below never divides by zero and the ID
            // returned is "".
            String[] adList = ads.split("\\|");
            long loadCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong("key_ad_load_count_ad_mob_banner", 0);
            SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            editor.putLong("key_ad_load_count_ad_mob_banner", loadCount + 1);
            editor.apply();
            // The cast applies before the modulo. With "a|b|c" and a stored count of 4, 4 % 3 = 1
            // selects "b", and 5 has already been stored for the next call.
            int i = (int) loadCount % adList.length;
            adId = adList[i];
        }
        return adId;
    }

    /**
     * The list is split before the mode check, but test mode ignores it and returns the resource
     * ID.
     */
    public static String getAdMobInterId(Context context) {
        String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getString("admob_inter", "");
        String[] adList = ads.split("\\|");

        if (isLiveMode(context).equalsIgnoreCase("true")) {
            SharedPreferences mPrefs = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
            long adLoadCount = mPrefs.getLong("key_ad_load_count_ad_mob_inter", 0);
            Log.d("_save_shared_pref_", "GetAdLoadCountAdMob_Inter: " + adLoadCount);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putLong("key_ad_load_count_ad_mob_inter", adLoadCount + 1);
            editor.apply();
            // Same rotation as the banner: a count of 2 over two IDs picks index 0. Both the count
            // and the chosen ID are logged.
            int i = (int) adLoadCount % adList.length;
            String adId = adList[i];
            Log.d("_save_shared_pref_", "GetAdMobInter: " + adId);
            return adId;
        } else {
            return context.getResources().getString(R.string.google_interstitial_ad_id);
        }
    }

    /**
     * Counts entries without advancing anything. "" gives 1, "a|b" gives 2, and "a|b|" also gives
     * 2 because split drops trailing empty strings.
     */
    public static int getAdMobInterCount(Context context) {
        String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getString("admob_inter", "");
        String[] adList = ads.split("\\|");
        return adList.length;
    }

    /**
     * Live mode rotates through the admob_native list with a persisted counter, in the same way as
     * getAdMobInterId.
     */
    public static String getAdMobNativeId(Context context) {
        if (isLiveMode(context).equalsIgnoreCase("true")) {
            String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getString("admob_native", "");
            String[] adList = ads.split("\\|");
            SharedPreferences mPrefs = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
            long adLoadCount = mPrefs.getLong("key_ad_load_count_ad_mob_inter", 0);
            Log.d("_save_shared_pref_", "GetAdLoadCountAdMob_Native: " + adLoadCount);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putLong("key_ad_load_count_ad_mob_inter", adLoadCount + 1);
            editor.apply();
            int i = (int) adLoadCount % adList.length;
            String adId = adList[i];
            Log.d("_save_shared_pref_", "GetAdMobNative: " + adId);
            return adId;
        } else {
            return context.getResources().getString(R.string.google_native_ad_id);
        }
    }

    /**
     * Returns the raw stored string, "" when unset. Nothing in this class parses it.
     */
    public static String getAdShowSequence(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getString("ad_show_sequence", "");
    }

    /**
     * Facebook banner IDs rotate under their own counter key, in the same way as the AdMob banner
     * list.
     */
    public static String getFbBannerId(Context context) {
        String adId;
        if (!isLiveMode(context).equalsIgnoreCase("true")) {
            adId = context.getResources().getString(R.string.fb_banner_id);
        } else {
            String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getString("fb_banner", "");
            String[] adList = ads.split("\\|");
            long loadCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getLong("key_ad_load_count_fb_banner", 0);
            SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            editor.putLong("key_ad_load_count_fb_banner", loadCount + 1);
            editor.apply();
            int i = (int) loadCount % adList.length;
            adId = adList[i];
        }
        return adId;
    }

    /**
     * Entry count of the fb_inter list, with the same split rules as getAdMobInterCount.
     */
    public static int getFbInterCount(Context context) {
        String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getString("fb_inter", "");
        String[] adList = ads.split("\\|");
        return adList.length;
    }

    /**
     * Live mode picks an entry of the fb_native list by a persisted counter modulo the list
     * length.
     */
    public static String getFbNativeId(Context context) {
        if (!isLiveMode(context).equalsIgnoreCase("true")) {
            return context.getResources().getString(R.string.fb_native);
        } else {
            String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getString("fb_native", "");
            String[] adList = ads.split("\\|");
            long loadCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getLong("key_ad_load_count_fb_banner", 0);
            SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            editor.putLong("key_ad_load_count_fb_banner", loadCount + 1);
            editor.apply();
            int i = (int) loadCount % adList.length;
            return adList[i];
        }
    }

    /**
     * Rectangle IDs rotate under key_ad_load_count_fb_rectangle, advanced by one per call.
     */
    public static String getFbRectangleId(Context context) {
        if (!isLiveMode(context).equalsIgnoreCase("true")) {
            return context.getResources().getString(R.string.fb_rectangle_id);
        } else {
            String ads = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getString("fb_rectangle", "");
            String[] adList = ads.split("\\|");
            long loadCount = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                    .getLong("key_ad_load_count_fb_rectangle", 0);
            SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            editor.putLong("key_ad_load_count_fb_rectangle", loadCount + 1);
            editor.apply();
            int i = (int) loadCount % adList.length;
            return adList[i];
        }
    }

    public static String getAdShownFlag(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getString("key_is_ad_show", "false");
    }

    /**
     * Returns a String, not a boolean. Callers compare it with equalsIgnoreCase("true"), so "TRUE"
     * counts as live, while a missing key or any other text selects test IDs.
     */
    public static String isLiveMode(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getString("key_is_live_mode", "false");
    }

    public static long getClickCount(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getLong("key_click_count", 0);
    }

    public static String getSplashAdType(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getString("key_splash_ad_type", "false");
    }

    /**
     * Defaults to 1 when the key has never been stored.
     */
    public static int getInterstitialCondition(Context context) {
        return context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE)
                .getInt("key_interstitial_condition", 1);
    }

    /**
     * Reads the current count (0 if absent) and stores one more. getBannerLoadCount depends on
     * this running after its own read.
     */
    public static void incrementBannerLoadCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
        String keyBannerLoadCount = "key_ad_load_count_all_banner";
        editor.putLong(keyBannerLoadCount,
                context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong(keyBannerLoadCount, 0) + 1);
        editor.apply();
    }

    public static void incrementInterLoadCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
        String keyInterLoadCount = "key_ad_load_count_all_inter";
        editor.putLong(keyInterLoadCount,
                context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong(keyInterLoadCount, 0) + 1);
        editor.apply();
    }

    /**
     * Advances the counter that getClickCount reads; nothing in this class resets it.
     */
    public static void incrementClickCount(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
        String keyClickCount = "key_click_count";
        editor.putLong(keyClickCount,
                context.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong(keyClickCount, 0) + 1);
        editor.apply();
    }
}
