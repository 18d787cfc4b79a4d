/*
 * Robolectric tests of the onboarding screens and settings. Each test builds an activity with
 * open(), taps views by id, and checks the dialog shown or the intent the activity started. next()
 * runs the main looper first so posted navigation has happened, then reports the started intent.
 * Repeat taps are throttled through each activity's lastClickTime, which tests move back 1200 ms
 * to let a tap through. Ad behaviour is driven by values written to the Ads_ids shared
 * preferences.
 */
package com.Mivavan.Chat.Video.Call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import com.Mivavan.Chat.Video.Call.MainActivity;
import com.Mivavan.Chat.Video.Call.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start screen, leaving, name, warning, age and interest, and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity consumes the intent it returns. An explicit intent for
        // NameSetActivity yields its class name, an intent without a component yields its action,
        // and no intent yields null.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private static SharedPreferences prefs() {
        // Values written here change how the activities decide on interstitials in
        // clickConditionShowsInterstitialOnEveryNthClickAndZeroNever.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Ads_ids", Context.MODE_PRIVATE);
    }

    private static void grantAll() {
        // Grants every permission StartActivity lists, so a tap on advise goes on instead of
        // asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartActivity.permissions);
    }

    @Test
    public void startScreenTermsDialogLinksAndAccept() {
        StartActivity activity = open(StartActivity.class);
        // The terms dialog shows as soon as the start screen opens. Its two links start view
        // intents on the terms and privacy strings, and accept closes it without finishing.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.tv_term).performClick();
        assertEquals(activity.getString(R.string.terms_link), shadowOf(activity).getNextStartedActivity().getDataString());
        terms.findViewById(R.id.tv_policy).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());
        terms.findViewById(R.id.accept_btn).performClick();
        assertFalse(terms.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startScreenRejectLeavesTheApp() {
        StartActivity activity = open(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.reject_btn).performClick();
        // Reject finishes the start screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adviseAsksForAllPermissionsThenThrottlesThenOpensNameSet() {
        StartActivity activity = open(StartActivity.class);
        // Runs what the start screen posted on creation before the first tap.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_advise).performClick();
        // Without the permissions, the tap asks for all three under request code 22.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(22, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Discards whatever that first tap started, so next() below sees only later intents.
        shadowOf(activity).getNextStartedActivity();

        grantAll();
        activity.findViewById(R.id.ll_advise).performClick();
        // This second tap comes within 1200 ms of the first, so it starts nothing.
        assertNull("a tap within 1200 ms is ignored", next(activity));
        activity.lastClickTime -= 1200;
        activity.findViewById(R.id.ll_advise).performClick();
        assertEquals(NameSetActivity.class.getName(), next(activity));

        activity.findViewById(R.id.iv_setting).performClick();
        // The settings icon opens SettingActivity right after the accepted advise tap.
        assertEquals(SettingActivity.class.getName(), next(activity));
    }

    @Test
    public void refusedPermissionShowsDialogWhoseOkOpensSettings() {
        StartActivity activity = open(StartActivity.class);
        // Empty arrays come from an interrupted request and must not count as a refusal.
        activity.onRequestPermissionsResult(22, new String[0], new int[0]);
        assertNull("an interrupted request is no refusal", ShadowAlertDialog.getLatestAlertDialog());
        // A single denial among the three results shows the storage_permission dialog. Its
        // positive button starts this app's details page in system settings for a result.
        activity.onRequestPermissionsResult(22, StartActivity.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.storage_permission), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCloseExitOrRate() {
        StartActivity activity = open(StartActivity.class);
        // The exit dialog only appears after the main looper runs, so each back press is followed
        // by idleMainLooper.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.tv_rate_us));
        exit.findViewById(R.id.iv_close).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Rate us starts a view of rate_us_link with the package name appended, then finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_us).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.rate_us_link) + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());

        // A new start screen is needed here, because the first one is already finishing.
        StartActivity other = open(StartActivity.class);
        other.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void shortNameShowsAlertLongerNameOpensWarning() {
        NameSetActivity activity = open(NameSetActivity.class);
        ((EditText) activity.findViewById(R.id.user_name)).setText("a");
        activity.findViewById(R.id.btn_next).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please enter Name...", shadowOf(alert).getMessage().toString());
        assertNull(next(activity));

        ((EditText) activity.findViewById(R.id.user_name)).setText("Bob");
        // Moving the last click back 1200 ms keeps the earlier tap from throttling this one, and
        // "Bob" is then accepted.
        activity.lastClickTime -= 1200;
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(WarningActivity.class.getName(), next(activity));
    }

    @Test
    public void warningYesOpensAgeSelect() {
        WarningActivity activity = open(WarningActivity.class);
        activity.findViewById(R.id.btn_yes).performClick();
        assertEquals(AgeSelectActivity.class.getName(), next(activity));
    }

    @Test
    public void ageAndInterestSwapIconsAndGoOnToMain() {
        AgeSelectActivity age = open(AgeSelectActivity.class);
        ImageView male = age.findViewById(R.id.iv_male_ic);
        ImageView female = age.findViewById(R.id.iv_female_ic);
        // Each gender tap shows its own selected drawable and the other's not-selected one, so the
        // two icons always swap together.
        male.performClick();
        assertEquals(R.drawable.male_selected, shadowOf(male.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female_notselected, shadowOf(female.getDrawable()).getCreatedFromResId());
        female.performClick();
        assertEquals(R.drawable.male_notselected, shadowOf(male.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female_selected, shadowOf(female.getDrawable()).getCreatedFromResId());
        age.lastClickTime -= 1200;
        age.findViewById(R.id.btn_next).performClick();
        assertEquals(InterestActivity.class.getName(), next(age));

        InterestActivity interest = open(InterestActivity.class);
        interest.lastClickTime -= 1200;
        interest.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), next(interest));
    }

    @Test
    public void clickConditionShowsInterstitialOnEveryNthClickAndZeroNever() {
        // With these settings and a condition of 2, key_last_ad_time is written only when a click
        // goes through the interstitial, so its presence shows whether one ran.
        prefs().edit().putString("key_is_ad_show", "true").putString("ad_show_sequence", "1")
                .putInt("key_interstitial_condition", 2).commit();
        WarningActivity activity = open(WarningActivity.class);
        // Click 1 of 2 goes straight on to AgeSelectActivity, while click 2 goes through the
        // interstitial.
        activity.findViewById(R.id.btn_yes).performClick();
        assertFalse("click 1 of 2 shows no ad", prefs().contains("key_last_ad_time"));
        assertEquals(AgeSelectActivity.class.getName(), next(activity));
        activity.findViewById(R.id.btn_yes).performClick();
        assertTrue("click 2 of 2 goes through the interstitial", prefs().contains("key_last_ad_time"));

        // With the condition set to 0, no click goes through the interstitial, and navigation goes
        // straight on.
        prefs().edit().remove("key_last_ad_time").putInt("key_interstitial_condition", 0).commit();
        activity.findViewById(R.id.btn_yes).performClick();
        assertFalse(prefs().contains("key_last_ad_time"));
        assertEquals(AgeSelectActivity.class.getName(), next(activity));
    }

    @Test
    public void settingsRowsOpenPagesShareAndBack() {
        SettingActivity activity = open(SettingActivity.class);
        // Each row starts a view intent on its link string, and rate us appends the package name
        // to its link.
        activity.findViewById(R.id.ll_privacy).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_terms).performClick();
        assertEquals(activity.getString(R.string.terms_link), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_rate).performClick();
        assertEquals(activity.getString(R.string.rate_us_link) + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_share).performClick();
        // Share wraps a send intent in a chooser. Its text starts with share_app_text and app_name
        // and ends with details?id= plus the package name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.share_app_text) + " " + activity.getString(R.string.app_name)));
        assertTrue(text.endsWith("details?id=" + activity.getPackageName()));
        assertFalse(activity.isFinishing());
        // The back icon finishes the settings screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
