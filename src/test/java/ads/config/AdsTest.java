/*
 * Robolectric tests of the ad helpers. Each test runs the splash on a served configuration through
 * AdConfigs and TestServers, then asks for banners, native ads, interstitials or the app-open ad.
 * Results are read either as the unit id shown in a layout's first child or as the entries
 * AdConfigs.shownAds gained during the call. AdConfigs.settle lets pending loads finish before
 * anything is read, and configuration fields are given as key and value pairs.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;
import com.Mivavan.Chat.Video.Call.adclass.AppOpenManager;
import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AdConfigs;
import testsupport.TestServers;

/**
 * Banners and native ads, interstitials and the app-open ad, each on the
 * configuration the splash fetched from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The activity that ads are shown in; every configure rebuilds it.
     */
    private Activity host;
    /**
     * Counts onAdClosed callbacks from showInterstitial, so interstitialNow can check that each
     * call closes exactly once.
     */
    private int closed;

    @Before
    public void startServers() {
        // Runs before every test, so each test starts with the servers up.
        TestServers.start();
    }

    private static SharedPreferences prefs() {
        // The preference file in which the ad code and AppOpenManager read and write their flags.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
    }

    /**
     * Runs the splash (no splash ad) on the sample configuration with these fields replaced, as a
     * fresh start of the app: its native ad loaders start empty.
     */
    private void configure(Object... fields) {
        // Fresh loaders, so native ads loaded under an earlier configuration are not reused.
        MyApp.instance.adMobNativeLoader = new AdMobNativeLoader();
        MyApp.instance.fbNativeLoader = new FbNativeLoader();
        // Appends splash_ad_type none to the given pairs: ("a", "1") becomes ("a", "1",
        // "splash_ad_type", "none").
        Object[] all = Arrays.copyOf(fields, fields.length + 2);
        all[fields.length] = "splash_ad_type";
        all[fields.length + 1] = "none";
        AdConfigs.splash(AdConfigs.sample(all));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** "g:" or "fb:" and the unit id the ad view shows; null when nothing was shown. */
    private static String shown(LinearLayout layout) {
        View view = layout.getChildAt(0);
        // Native ad views are read by their headline; other views by their text, prefixed
        // according to the view's class.
        if (view instanceof NativeAdView) {
            return "g:" + ((TextView) ((NativeAdView) view).getHeadlineView()).getText();
        }
        String text = view == null ? "" : ((TextView) view).getText().toString();
        // No child, or a child with empty text, counts as nothing shown.
        return text.isEmpty() ? null : (view instanceof c.c.a.b.a.k ? "g:" : "fb:") + text;
    }

    private String banner() {
        LinearLayout layout = new LinearLayout(host);
        BannerAds.showBanner(host, layout, 1);
        // Lets the asynchronous load finish before the layout is read.
        AdConfigs.settle();
        return shown(layout);
    }

    private String nativeAd() {
        LinearLayout layout = new LinearLayout(host);
        MyApp.instance.getNativeAds().showNative(host, layout, 2);
        AdConfigs.settle();
        return shown(layout);
    }

    /** Shows an interstitial as a screen does, after the interval has passed; returns the ads shown. */
    private List<String> interstitial(InterstitialAdManager manager) {
        // Sets the last display 3600 s back, so no interval configured in these tests blocks the
        // display.
        prefs().edit().putLong("key_last_ad_time", System.currentTimeMillis() / 1000 - 3600).commit();
        return interstitialNow(manager);
    }

    private List<String> interstitialNow(InterstitialAdManager manager) {
        int before = AdConfigs.shownAds().size();
        int closedBefore = closed;
        manager.showInterstitial(host, () -> closed++);
        AdConfigs.settle();
        // Every call, whether or not an ad is shown, must call back once and leave the loading
        // dialog hidden.
        assertEquals("the caller gets onAdClosed once", closedBefore + 1, closed);
        assertFalse(manager.loadingDialog.isShowing());
        List<String> ads = AdConfigs.shownAds();
        // Only the ads shown during this call, taken from the list's former end onward.
        return new ArrayList<>(ads.subList(before, ads.size()));
    }

    @Test
    public void bannerAndNativeAdFillInFromServedConfig() {
        configure();
        // The sample configuration's default sequence shows the "g:" units.
        assertEquals("g:banner-unit", banner());
        assertEquals("g:native-unit", nativeAd());

        // a second Facebook native ad asked for while the first loads: each container gets its own
        configure("ad_show_sequance", "2", "is_livemode", "true", "facebook_native", "f-native");
        MyApp.instance.fbNativeLoader = new FbNativeLoader();
        LinearLayout first = new LinearLayout(host);
        LinearLayout second = new LinearLayout(host);
        MyApp.instance.getNativeAds().showNative(host, first, 2);
        MyApp.instance.getNativeAds().showNative(host, second, 2);
        AdConfigs.settle();
        // Both containers were asked for before either load finished, and each still gets an ad.
        assertEquals(Arrays.asList("fb:f-native", "fb:f-native"), Arrays.asList(shown(first), shown(second)));
    }

    @Test
    public void interstitialShowsClosesAndPreloadsNext() {
        configure();
        InterstitialAdManager manager = MyApp.instance.getInterstitialAdManager();
        // After showing, the next ad is preloaded and the on-screen flag is back to false.
        assertEquals(Collections.singletonList("interstitial-unit"), interstitial(manager));
        assertNotNull("the next ad is preloaded", manager.adMobAd);
        assertFalse(prefs().getBoolean("key_is_add_display_on_screen", true));

        // a preloaded ad that fails to show still closes, and is dropped
        manager.adMobAd.d(host);
        AdConfigs.settle();
        // No ad is shown, yet interstitialNow still sees exactly one close, and the held ad is
        // dropped.
        assertTrue(interstitial(manager).isEmpty());
        assertNull(manager.adMobAd);
        assertFalse(prefs().getBoolean("key_is_add_display_on_screen", true));
    }

    @Test
    public void appOpenAdShowsWhenAppReturnsToForegroundAndIsFetchedAgain() {
        ActivityController<?> splash = AdConfigs.splash(AdConfigs.sample());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Only StartActivity stays; the manager must hold a loaded ad before the app goes to the
        // background.
        splash.pause().stop().destroy();
        AppOpenManager manager = MyApp.instance.appOpenManager;
        assertTrue(AdConfigs.waitFor(() -> manager.appOpenAd != null));
        int before = AdConfigs.shownAds().size();

        // Stopping the only activity takes the count to zero; restarting brings it back to one,
        // which shows the ad.
        start.pause().stop();
        start.restart().resume();
        AdConfigs.settle();

        assertEquals(Arrays.asList("app-open-unit"), AdConfigs.shownAds().subList(before, AdConfigs.shownAds().size()));
        // The showing flag is cleared again once the ad is dismissed, and another ad has been
        // fetched.
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull("fetched again after dismissal", manager.appOpenAd);

        c.c.a.b.a.u.a_2 used = manager.appOpenAd;
        used.c(start.get());
        start.pause().stop();
        start.restart().resume();
        AdConfigs.settle();
        // After the next return, the manager holds a different ad from the one used above.
        assertNotNull("an ad that fails to show is fetched again", manager.appOpenAd);
        assertNotSame(used, manager.appOpenAd);
    }

    @Test
    public void bannerAndNativeNetworkBySequenceWithFallbackFor3To5() {
        // Each row holds a sequence, the id fields set to empty, then the expected banners
        // followed by the expected native ads; null means nothing was shown.
        Object[][] cases = {
                // sequence, emptied id fields, banners then native ads expected in turn
                {"1", "", "g:g-banner", "g:g-native"},
                {"1", "admob_banner admob_native", null, null},
                {"2", "", "fb:f-banner", "fb:f-native"},
                {"2", "facebook_banner facebook_native", null, null},
                {"3", "admob_banner admob_native", "fb:f-banner", "fb:f-native"},
                {"4", "", "fb:f-banner", "fb:f-native"},
                {"4", "facebook_banner facebook_native", "g:g-banner", "g:g-native"},
                {"5", "", "g:g-banner", "fb:f-banner", "g:g-native", "fb:f-native"},
                {"5", "admob_banner admob_native", "fb:f-banner", "fb:f-banner", "fb:f-native", "fb:f-native"},
                {"6", "", "g:g-banner", "fb:f-banner", "g:g-native", "fb:f-native"},
                {"6", "admob_banner admob_native", null, "fb:f-banner", null, "fb:f-native"},
        };
        for (Object[] c : cases) {
            List<Object> fields = new ArrayList<>(Arrays.asList("ad_show_sequance", c[0], "is_livemode", "true",
                    "admob_banner", "g-banner", "admob_native", "g-native", "facebook_banner", "f-banner",
                    "facebook_native", "f-native"));
            // An empty second entry splits to a single empty string and is skipped; otherwise the
            // value after each named key becomes "".
            for (String emptied : ((String) c[1]).split(" ")) {
                if (!emptied.isEmpty()) {
                    fields.set(fields.indexOf(emptied) + 1, "");
                }
            }
            configure(fields.toArray());
            // Rows of 4 expect one banner and one native ad, rows of 6 expect two of each.
            // Sequence 5, for example, expects g then fb banners, then g then fb native ads.
            int perKind = (c.length - 2) / 2;
            for (int i = 0; i < perKind; i++) {
                assertEquals(Arrays.toString(c), c[2 + i], banner());
            }
            for (int i = 0; i < perKind; i++) {
                assertEquals(Arrays.toString(c), c[2 + perKind + i], nativeAd());
            }
        }
    }

    @Test
    public void interstitialPreloadTriesEachIdOnceAndDisplayFallsBackOnceFor3To5() {
        // the preload after a display skips the failing empty id and loads the next one
        configure("ad_show_sequance", "1", "is_livemode", "true", "admob_inter", "|g-inter");
        InterstitialAdManager manager = new InterstitialAdManager();
        assertEquals(Collections.singletonList("g-inter"), interstitial(manager));
        assertEquals(Collections.singletonList("g-inter"), interstitial(manager));

        // Sequences 1, 2 and 6 show nothing when the id their network needs is empty. 3 and 4 fall
        // back to the other network. With both ids empty, nothing shows.
        String[][] cases = {
                // sequence, admob_inter, facebook_inter, ad shown ("" none)
                {"1", "", "f-inter", ""},
                {"2", "g-inter", "", ""},
                {"3", "", "f-inter", "f-inter"},
                {"4", "g-inter", "", "g-inter"},
                {"5", "g-inter", "", "g-inter"},
                {"6", "g-inter", "", ""},
                {"3", "", "", ""},
        };
        for (String[] c : cases) {
            configure("ad_show_sequance", c[0], "is_livemode", "true", "admob_inter", c[1], "facebook_inter", c[2]);
            List<String> expected = c[3].isEmpty() ? Collections.emptyList() : Collections.singletonList(c[3]);
            assertEquals(Arrays.toString(c), expected, interstitial(new InterstitialAdManager()));
        }
    }

    @Test
    public void interstitialSequence6AlternatesFromFacebookAndLiveModeRotatesIds() {
        configure("ad_show_sequance", "6", "is_livemode", "true", "admob_inter", "g1|g2", "facebook_inter", "f1|f2");
        InterstitialAdManager manager = new InterstitialAdManager();
        List<String> ads = new ArrayList<>();
        // Four displays alternate between fb and g ids, and each network cycles through its two
        // ids.
        for (int i = 0; i < 4; i++) {
            ads.addAll(interstitial(manager));
        }
        // the splash's native lookup already advanced the AdMob counter it shares with interstitials
        assertEquals(Arrays.asList("f1", "g2", "f2", "g1"), ads);

        configure("ad_show_sequance", "1", "is_livemode", "true", "admob_banner", "b1|b2");
        // Live mode cycles through the served banner ids and wraps back to the first.
        assertEquals(Arrays.asList("g:b1", "g:b2", "g:b1"), Arrays.asList(banner(), banner(), banner()));

        // not live: the app's own id, not the served list
        configure("ad_show_sequance", "2", "facebook_inter", "f1|f2");
        assertEquals(Collections.singletonList("fb-interstitial-unit"), interstitial(new InterstitialAdManager()));
    }

    @Test
    public void interstitialWaitsAdIntervalSecondsBetweenDisplays() {
        // The interval is given in seconds.
        configure("ad_interval_second", 30);
        InterstitialAdManager manager = new InterstitialAdManager();
        assertTrue("right after the configuration was fetched", interstitialNow(manager).isEmpty());
        long now = System.currentTimeMillis() / 1000;
        // A display 29 s ago is inside the 30 s interval, and 32 s ago is past it. The display
        // itself resets the time, so an immediate retry shows nothing.
        prefs().edit().putLong("key_last_ad_time", now - 29).commit();
        assertTrue("within the interval", interstitialNow(manager).isEmpty());
        prefs().edit().putLong("key_last_ad_time", now - 32).commit();
        assertEquals(1, interstitialNow(manager).size());
        assertTrue("the display starts the interval again", interstitialNow(manager).isEmpty());
    }

    @Test
    public void adsOffOrOfflineShowNothingAndStillCloseInterstitial() {
        // With is_add_show false nothing shows, and the interstitial still closes.
        configure("is_add_show", "false");
        assertNull(banner());
        assertNull(nativeAd());
        assertTrue(interstitial(new InterstitialAdManager()).isEmpty());

        configure();
        // Both the activity's and the application's connectivity services are set to report no
        // network.
        for (Context context : new Context[] {host, MyApp.instance}) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        assertNull(banner());
        assertNull(nativeAd());
        assertTrue(interstitial(new InterstitialAdManager()).isEmpty());
    }
}
