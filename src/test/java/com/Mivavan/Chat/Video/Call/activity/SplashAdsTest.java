/*
 * Runs the app's splash screen under Robolectric against a local HTTP server whose
 * ad-configuration JSON each test picks through TestServers. It then checks three things: what the
 * splash stored in the "Ads_ids" preferences, which full-screen ad units the ad library logged as
 * shown, and that the next started activity is StartActivity. Each splash is built fresh with
 * setup(), and AdConfigs drives the paused main looper until a start intent appears. Shown ads are
 * read from the shared Robolectric log, so within one test they pile up across splashes.
 */
package com.Mivavan.Chat.Video.Call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AdConfigs.sample;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mivavan.Chat.Video.Call.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AdConfigs;
import testsupport.TestServers;

/**
 * The splash fetches the ad configuration, stores it and leaves for the start screen along
 * every path.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    /**
     * Opens the same private preferences file the splash writes to, so the assertions read exactly
     * what the app committed.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
    }

    /**
     * Fails with a readable message when nothing was started within the wait. Otherwise it
     * compares the intent's explicit target class; an intent without a component would throw a
     * NullPointerException here instead.
     */
    private static void assertStartScreen(Intent next) {
        assertNotNull("no screen opened", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Before
    public void startServers() {
        // Repeated calls are cheap because TestServers.start returns at once once the ad server
        // exists.
        TestServers.start();
    }

    @Test
    public void splashClearsCacheStoresServedConfigAndShowsAppOpenAd() throws Exception {
        // Plants an old file in the volley cache folder and a stray preference, so the test can
        // see the splash wipe both before it stores new values.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley/old-entry");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        prefs().edit().putString("stale", "x").commit();
        // Taken in whole seconds before the splash runs; the stored last-ad time must be at least
        // this, showing it was written during this run.
        long before = System.currentTimeMillis() / 1000;

        // Serves the unchanged sample and returns only after the splash has opened its next
        // screen, so everything asserted below is already committed.
        AdConfigs.splash(sample());

        assertFalse(cached.exists());
        assertFalse(prefs().contains("stale"));
        // Several unit ids are stored as one string, joined with "|".
        assertEquals("standin-admob-inter-1|standin-admob-inter-2", prefs().getString("admob_inter", null));
        assertEquals("standin-fb-inter-1|standin-fb-inter-2", prefs().getString("fb_inter", null));
        assertEquals("standin-fb-rectangle-1", prefs().getString("fb_rectangle", null));
        assertEquals("3", prefs().getString("ad_show_sequence", null));
        assertEquals("true", prefs().getString("key_is_ad_show", null));
        assertEquals("false", prefs().getString("key_is_live_mode", null));
        assertEquals("AppOpen", prefs().getString("key_splash_ad_type", null));
        assertEquals(30, prefs().getInt("key_ad_interval", 0));
        assertEquals("1.0", prefs().getString("key_used_app_version", null));
        assertEquals(2, prefs().getInt("key_interstitial_condition", 0));
        assertTrue(prefs().getLong("key_last_ad_time", 0) >= before);
        // not live mode: the splash's app-open ad uses the app's own unit id
        assertEquals(Collections.singletonList("app-open-unit"), AdConfigs.shownAds());
    }

    @Test
    public void fullScreenSplashAdsAndTheirLoadFailuresEndOnStartScreen() {
        // Each row sets the splash ad type and live mode and may blank one id field. The last
        // column is the unit expected in the log, or null when the load must fail and nothing
        // shows. For example, the third row empties admob_app_open in live mode, so the app-open
        // load fails and the splash must still move on.
        String[][] cases = {
                // splash_ad_type, is_livemode, emptied id field, ad expected on screen
                {"Interstitial", "false", null, "interstitial-unit"},
                {"AppOpen", "true", null, "standin-admob-app-open-1"},
                {"AppOpen", "true", "admob_app_open", null},
                {"Interstitial", "true", "admob_inter", null},
        };
        // Position in the cumulative log. Ads from earlier rows stay logged, so a row's ad sits at
        // index shown. The size check afterwards proves that a failing row added nothing.
        int shown = 0;
        for (String[] c : cases) {
            // With no field to blank, only the type and live mode change. Otherwise the named id
            // is also set to "", which the ad library here answers with a load failure.
            String json = c[2] == null ? sample("splash_ad_type", c[0], "is_livemode", c[1])
                    : sample("splash_ad_type", c[0], "is_livemode", c[1], c[2], "");
            TestServers.adConfig(json);
            // setup() runs create, start and resume. The configuration answer arrives later on the
            // main looper, which nextStarted advances.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertStartScreen(AdConfigs.nextStarted(splash));
            if (c[3] != null) {
                assertEquals(Arrays.toString(c), c[3], AdConfigs.shownAds().get(shown++));
            }
            assertEquals(Arrays.toString(c), shown, AdConfigs.shownAds().size());
        }
    }

    @Test
    public void nativeSplashAdStaysUntilClosedAndItsFailureEndsOnStartScreen() {
        TestServers.adConfig(sample("splash_ad_type", "Native"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls until the native container holds exactly one child, the inflated NativeAdView.
        assertTrue(AdConfigs.waitFor(() -> splash.findViewById(R.id.ll_native_ad) != null
                && ((LinearLayout) splash.findViewById(R.id.ll_native_ad)).getChildCount() == 1));
        NativeAdView adView = (NativeAdView) ((LinearLayout) splash.findViewById(R.id.ll_native_ad)).getChildAt(0);
        assertEquals("native-unit", ((TextView) adView.getHeadlineView()).getText().toString());
        // Lets a further second of looper time pass, so any queued start would have fired; none
        // may, because a native splash waits for its close button.
        AdConfigs.settle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Closing the native ad is what releases the splash to StartActivity.
        splash.findViewById(R.id.iv_close).performClick();
        assertStartScreen(AdConfigs.nextStarted(splash));

        // Live mode with an emptied admob_native id makes the native load fail, and the splash
        // must then go straight on.
        TestServers.adConfig(sample("splash_ad_type", "Native", "is_livemode", "true", "admob_native", ""));
        SplashActivity failing = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertStartScreen(AdConfigs.nextStarted(failing));
    }

    @Test
    public void skippedSplashAdFailedRequestAndBadJsonEndOnStartScreen() {
        // Covers ads switched off, an ad_show_sequance of 2, an empty and an unknown splash type,
        // a server error (null gives HTTP 500) and truncated JSON that cannot parse.
        String[] configs = {
                sample("is_add_show", "false"),
                sample("ad_show_sequance", "2"),
                sample("splash_ad_type", ""),
                sample("splash_ad_type", "Banner"),
                null,
                "{\"admob_banner\": ",
        };
        for (String json : configs) {
            TestServers.adConfig(json);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertStartScreen(AdConfigs.nextStarted(splash));
        }
        // None of these paths may display a full-screen ad.
        assertTrue(AdConfigs.shownAds().isEmpty());
    }
}
