/*
 * Loads and shows full-screen interstitial ads from two networks, caching at most one loaded ad
 * per network in fields and keeping shared flags and counters in the "Ads_ids" preferences.
 * showInterstitial must run first for a visible ad: it stores the activity and close listener,
 * creates the loading dialog and enforces the minimum interval before calling showAdMobAd or
 * showFbAd, which load on demand when nothing is cached. Load failures retry the same network
 * while retryCount lasts, then for some sequences switch once to the other network, guarded by
 * canRetry. Show paths finish in closeAd, which resets state and calls the listener; a dismissed
 * ad also triggers a preload with forOpen false.
 */
package ads.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.config.dialog.LoadingDialog;

import java.util.Calendar;

public class InterstitialAdManager {

    /**
     * Holds a loaded ad until shown; the load callback sets it and dismissal or a failed show
     * clears it, so the next show loads afresh.
     */
    public c.c.a.b.a.z.a_2 adMobAd;
    public InterstitialAd fbAd;
    public OnAdClosedListener listener;
    public LoadingDialog loadingDialog;
    public Activity activity;
    /**
     * Reloads left on the current network before giving up or switching; loadInterstitial stores
     * the configured count minus one, so a count of 3 allows 3 attempts in all.
     */
    public int retryCount = 0;
    /**
     * Permits one switch to the other network per request; cleared when switching, reset by
     * loadInterstitial and closeAd.
     */
    public boolean canRetry = true;
    public InterstitialAdListener adListener;

    /**
     * forOpen false preloads only, true also shows on success. An unknown sequence loads nothing;
     * sequences 5 and 6 send an even interstitial count to loadFbAd and an odd one to loadAdMobAd.
     */
    public void loadInterstitial(boolean forOpen) {
        canRetry = true;
        if (isNetworkConnected()) {
            if (AdConfig.getAdShownFlag(MyApp.instance).equalsIgnoreCase("false"))
                return;
            String adSequence = AdConfig.getAdShowSequence(MyApp.instance);
            switch (adSequence) {
                case "1":
                case "3":
                    Log.d("_AdConfigInterNew_", "LoadAd: 1,3");
                    retryCount = AdConfig.getAdMobInterCount(MyApp.instance) - 1;
                    loadAdMobAd(forOpen);
                    break;
                case "2":
                case "4":
                    Log.d("_AdConfigInterNew_", "LoadAd: 2,4");
                    retryCount = AdConfig.getFbInterCount(MyApp.instance) - 1;
                    loadFbAd(forOpen);
                    break;
                case "5":
                case "6":
                    Log.d("_AdConfigInterNew_", "LoadAd: 5,6 " + AdConfig.getInterstitialAdCount(MyApp.instance));
                    if (AdConfig.getInterstitialAdCount(MyApp.instance) % 2 == 0) {
                        retryCount = AdConfig.getFbInterCount(MyApp.instance) - 1;
                        loadFbAd(forOpen);
                    } else {
                        retryCount = AdConfig.getAdMobInterCount(MyApp.instance) - 1;
                        loadAdMobAd(forOpen);
                    }
                    break;

            }
        }
    }

    /**
     * Sets the flag that says an interstitial is on screen (showInterstitial sets it, closeAd
     * clears it).
     */
    public void setAdShowing(boolean showing) {
        // Writes the same key that showInterstitial and closeAd write directly; apply() updates
        // the in-memory value at once and saves to disk later.
        SharedPreferences.Editor editor = MyApp.instance.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_is_add_display_on_screen", showing);
        editor.apply();
    }

    public final boolean isNetworkConnected() {
        final ConnectivityManager connMgr = (ConnectivityManager) MyApp.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo()
                .isConnected());
    }

    public final void loadFbAd(boolean forOpen) {
        if (forOpen) {
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }
        String fbAdId;
        String savedIds = MyApp.instance.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getString("fb_inter", "");
        // Ids are stored as one string split on "|". In live mode a persisted counter rotates
        // through them: with three ids and a count of 4, index 4 % 3 = 1 picks the second id and
        // the count becomes 5.
        String[] adIds = savedIds.split("\\|");
        if (AdConfig.isLiveMode(MyApp.instance).equalsIgnoreCase("true")) {
            long count = MyApp.instance.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong("key_ad_load_count_fb_inter", 0);
            SharedPreferences.Editor editor = MyApp.instance.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
            editor.putLong("key_ad_load_count_fb_inter", count + 1);
            editor.apply();
            fbAdId = adIds[(int) count % adIds.length];
            Log.d("_save_shared_pref_", "GetFbInter: " + fbAdId);
        } else {
            // Outside live mode the single id from the app's string resources is used, with no
            // rotation.
            fbAdId = MyApp.instance.getResources().getString(R.string.fb_inter);
        }

        Log.d("_AdConfigInterNew_", "LoadFbAd: " + fbAdId);
        final InterstitialAd interstitialAd = new InterstitialAd(MyApp.instance, fbAdId);
        // Set listeners for the Interstitial Ad
        adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("_AdConfigInterNew_", "onError: ");
                // Once retries run out, sequences 5 and 6 still advance the count so the next
                // request tries the other network. A preload stops silently; an open request
                // switches once to loadAdMobAd for sequences 4 and 5, otherwise dismisses the
                // dialog and calls closeAd so the caller can move on.
                if (retryCount == 0) {
                    String adSequence = AdConfig.getAdShowSequence(MyApp.instance);
                    if (adSequence.equalsIgnoreCase("5") || adSequence.equalsIgnoreCase("6"))
                        AdConfig.incrementInterLoadCount(MyApp.instance);

                    if (!forOpen)
                        return;
                    if ((adSequence.equalsIgnoreCase("4") || adSequence.equalsIgnoreCase("5"))
                            && canRetry) {
                        canRetry = false;
                        // The full count is used here, not count minus one, so a configured count
                        // of 2 gives 3 attempts after the switch.
                        retryCount = AdConfig.getAdMobInterCount(MyApp.instance);
                        loadAdMobAd(forOpen);
                    } else {
                        dismissDialog(InterstitialAdManager.this);
                        closeAd();
                    }
                } else {
                    retryCount--;
                    loadFbAd(forOpen);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("_AdConfigInterNew_", "onAdLoaded: " + "fb");
                // The ad is cached even when not shown now, letting a later showFbAd display it
                // without a new load.
                fbAd = interstitialAd;
                if (forOpen) {
                    showFbAd();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Showing also advances the count in sequences 5 and 6, so successive shows
                // alternate networks.
                if (AdConfig.getAdShowSequence(MyApp.instance).equalsIgnoreCase("5") || AdConfig.getAdShowSequence(MyApp.instance).equalsIgnoreCase("6"))
                    AdConfig.incrementInterLoadCount(MyApp.instance);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clearing fbAd before the preload makes showFbAd load afresh if the preload has
                // not finished; closeAd then returns control to the listener.
                fbAd = null;
                loadInterstitial(false);
                closeAd();
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public final void loadAdMobAd(boolean forOpen) {
        if (forOpen) {
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }
        c.c.a.b.a.f_2 adRequest = new c.c.a.b.a.f_2(new c.c.a.b.a.f_2.a_2());
        String id = AdConfig.getAdMobInterId(MyApp.instance);
        Log.d("_AdConfigInterNew_", "LoadAdMobAd: " + id);
        // The callback b caches the result and, for an open request, shows it in the activity
        // stored by showInterstitial; callback a follows the same failure rules as loadFbAd,
        // switching once to loadFbAd for sequences 3 and 5.
        c.c.a.b.a.z.a_2.a(
                MyApp.instance,
                id,
                adRequest,
                new c.c.a.b.a.z.b_2() {
                    @Override
                    public void b(Object o) {
                        Log.d("_AdConfigInterNew_", "onAdLoaded: " + "admob");
                        adMobAd = (c.c.a.b.a.z.a_2) o;
                        if (forOpen)
                            showAdMobAd(activity);
                    }

                    @Override
                    public void a(c.c.a.b.a.m loadAdError) {
                        String adSequence = AdConfig.getAdShowSequence(MyApp.instance);
                        if (retryCount == 0) {
                            if (adSequence.equalsIgnoreCase("5") || adSequence.equalsIgnoreCase("6"))
                                AdConfig.incrementInterLoadCount(MyApp.instance);

                            if (!forOpen)
                                return;
                            if ((adSequence.equalsIgnoreCase("3") || adSequence.equalsIgnoreCase("5"))
                                    && canRetry) {
                                canRetry = false;
                                retryCount = AdConfig.getFbInterCount(MyApp.instance);
                                loadFbAd(forOpen);
                            } else {
                                dismissDialog(InterstitialAdManager.this);
                                closeAd();
                            }
                        } else {
                            retryCount--;
                            loadAdMobAd(forOpen);
                        }
                    }
                });
    }

    /**
     * Shows only when the stored interval in seconds is below the time since the last shown ad; an
     * interval of 30 with the last ad 100 s ago passes and stamps the current time. A missing last
     * time defaults to a fixed constant. Offline, a "false" flag, a call too soon or an unknown
     * sequence lead straight to closeAd.
     */
    public void showInterstitial(Activity activity, OnAdClosedListener onAdClosedListener) {
        final long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
        listener = onAdClosedListener;
        this.activity = activity;
        long lastAdTime = activity.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getLong("key_last_ad_time", 1625059228L);
        // A new dialog is created on every call, replacing the reference to any earlier one;
        // loaders show it only for open requests.
        loadingDialog = new LoadingDialog(activity);
        if (isNetworkConnected()) {
            if (AdConfig.getAdShownFlag(MyApp.instance).equalsIgnoreCase("false")) {
                closeAd();
                return;
            }
            Log.d("_AdConfigInterNew_", "ShowAd: " + activity.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getInt("key_ad_interval", 0) + " > " + (nowSeconds - lastAdTime));
            if (activity.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).getInt("key_ad_interval", 0) < nowSeconds - lastAdTime) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                // The time is stamped before the ad is shown or even loaded, so a failed load
                // still starts a new interval.
                editor.putLong("key_last_ad_time", Calendar.getInstance().getTimeInMillis() / 1000);
                editor.apply();
                SharedPreferences.Editor editor2 = activity.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
                editor2.putBoolean("key_is_add_display_on_screen", true);
                editor2.apply();
                String adSequence = AdConfig.getAdShowSequence(MyApp.instance);
                switch (adSequence) {
                    case "1":
                    case "3":
                        showAdMobAd(activity);
                        return;
                    case "2":
                    case "4":
                        showFbAd();
                        return;
                    case "5":
                    case "6":
                        if (AdConfig.getInterstitialAdCount(MyApp.instance) % 2 == 0)
                            showFbAd();
                        else
                            showAdMobAd(activity);
                        return;
                }
            }
        }
        closeAd();
    }


    public final void showAdMobAd(Activity activity) {
        Log.d("_AdConfigInterNew_", "ShowAdMobAd: ");
        if (adMobAd == null) {
            // With nothing cached this loads with forOpen true, and the success callback comes
            // back here to show it.
            loadAdMobAd(true);
        } else {
            // The callback logging dismissal clears the ad, preloads the next and closes; the one
            // logging a failed show clears and closes without preloading; c advances the count in
            // sequences 5 and 6.
            adMobAd.b(new c.c.a.b.a.l() {
                @Override
                public void a() {
                    Log.d("_AdConfigInterNew_", "onAdDismissedFullScreenContent: ");
                    adMobAd = null;
                    loadInterstitial(false);
                    closeAd();
                }

                @Override
                public void b(c.c.a.b.a.a_2 adError) {
                    Log.d("_AdConfigInterNew_", "onAdFailedToShowFullScreenContent: " + adError.b);
                    adMobAd = null;
                    closeAd();
                }

                @Override
                public void c() {
                    if (AdConfig.getAdShowSequence(activity).equalsIgnoreCase("5") || AdConfig.getAdShowSequence(activity).equalsIgnoreCase("6"))
                        AdConfig.incrementInterLoadCount(activity);
                }
            });
            adMobAd.d(activity);
        }
    }

    public final void showFbAd() {
        Log.d("_AdConfigInterNew_", "ShowFbAd: ");
        if (fbAd == null) {
            Log.d("_AdConfigInterNew_", "null ad");
            loadFbAd(true);
        } else
            fbAd.show();
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    /**
     * Dismisses the dialog, re-arms canRetry, clears the on-screen flag and notifies the listener,
     * which is null until showInterstitial has stored one.
     */
    public final void closeAd() {
        Log.d("_AdConfigInterNew_", "ChangeFragment: ");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        canRetry = true;
        SharedPreferences.Editor editor = MyApp.instance.getSharedPreferences("Ads_ids", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_is_add_display_on_screen", false);
        editor.apply();
        if (listener != null) {
            listener.onAdClosed();
        } else {
            Log.d("_AdConfigInterNew_", "ChangeFragment: listener is null ");
        }
    }

    /**
     * Used by the failure callbacks; it only dismisses the dialog and leaves flags and listener to
     * closeAd.
     */
    public static void dismissDialog(InterstitialAdManager manager) {
        if (manager.loadingDialog != null) {
            manager.loadingDialog.dismiss();
        }
    }
}
