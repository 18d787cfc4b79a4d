/*
 * Home screen reached from the splash. It shows a non-cancelable terms dialog, native and banner
 * ads, a settings button and an entry button that needs microphone, camera and storage permission
 * before it opens NameSetActivity. Navigation goes through showAdThenProceed: it stores an action
 * code in pendingAction, counts the click, may show an interstitial, and then calls
 * handleNextAction, which reads pendingAction. Code 21 opens NameSetActivity and code 15 shows the
 * exit dialog, and Back presses send 15 instead of closing the activity. Permission requests use
 * request code 22, and a denial is answered in onRequestPermissionsResult with an explanatory
 * dialog.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.b.c.g;
import b.b.c.j;

import app.ads.listeners.PrivacyClickListener;
import app.ads.listeners.StartDialogCancelListener;
import app.ads.listeners.StartDialogDismissListener;
import app.ads.listeners.StartStoragePermissionTask;
import app.ads.listeners.StoragePermissionCancelListener;
import app.ads.listeners.StoragePermissionDialogListener;
import app.ads.listeners.StartDialogCloseListener;
import app.ads.listeners.StartDialogExitListener;
import app.ads.listeners.StartRateUsClickListener;
import app.ads.listeners.StartBannerCountTask;
import app.ads.listeners.TermsClickListener;
import ads.config.AdConfig;
import ads.config.BannerAds;
import ads.config.InterstitialAdManager;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

public class StartActivity extends j {

    /**
     * All three are requested together whenever any check fails, and onRequestPermissionsResult
     * reads the results in this order.
     */
    public final static String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stays 0 until the first click. handleNextAction acts only on 15 and 21, so any other value
     * does nothing.
     */
    public int pendingAction = 0;
    /**
     * Starts at construction time, so an entry click within 1200 ms of the activity being created
     * is ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public LinearLayout nativeAdContainer;
    public LinearLayout bannerContainer;

    public ImageView settingButton;
    public String logTag = "_start_activity_";

    /**
     * Returns true only if the given permission is granted. Otherwise it requests all three
     * permissions under requestCode and returns false. The answer arrives in
     * onRequestPermissionsResult.
     */
    public static boolean checkPermission(StartActivity activity, String permission, int requestCode) {
        boolean flag;

        if (b.j.c.a_2.a(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            b.j.b.a_2.c(activity,
                    permissions, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * Runs the action stored in pendingAction, either right away or from an interstitial's
     * onAdClosed.
     */
    public final void handleNextAction() {
        switch (pendingAction) {
            case 15:
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_exit);
                // Not cancelable, so Back and taps outside do not close it. The three buttons
                // wired below are its only controls.
                dialog.setCancelable(false);
                LinearLayout adPlaceholder = dialog.findViewById(R.id.ll_ad_placeholder);
                // The native ad is requested only when the stored flag equals "true", ignoring
                // case, and a network is connected or connecting. Otherwise the placeholder is
                // left as laid out.
                if (AdConfig.getAdShownFlag(StartActivity.this).equalsIgnoreCase("true")) {
                    ConnectivityManager cm =
                            (ConnectivityManager) StartActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnectedOrConnecting();
                    if (isConnected) {
                        MyApp.instance.getNativeAds().showNative(StartActivity.this, adPlaceholder, 1);
                    }
                }
                try {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.findViewById(R.id.iv_close).setOnClickListener(new StartDialogCloseListener(StartActivity.this, dialog));

                dialog.findViewById(R.id.tv_exit).setOnClickListener(new StartDialogExitListener(StartActivity.this, dialog));

                dialog.findViewById(R.id.tv_rate_us).setOnClickListener(new StartRateUsClickListener(StartActivity.this, dialog));
                new Handler().postDelayed(new StartBannerCountTask(StartActivity.this), 100);
                if (!dialog.isShowing())
                    dialog.show();
                break;
            case 21:
                startActivity(new Intent(StartActivity.this, NameSetActivity.class));
                break;
        }

    }

    /**
     * Every call counts as a click through incrementClickCount, even when no interstitial follows.
     */
    public final void showAdThenProceed(int actionCode) {
        pendingAction = actionCode;
        AdConfig.incrementClickCount(this);

        // For the exit action an interstitial is always requested, and handleNextAction runs only
        // from onAdClosed.
        if (pendingAction == 15) {
            MyApp.instance.getInterstitialAdManager().showInterstitial(this, new InterstitialAdManager.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    handleNextAction();
                }
            });
        } else {
            // A condition of 0 skips the modulo, which also avoids dividing by zero. With a
            // condition of 3, clicks 3, 6 and 9 show the interstitial before continuing, and every
            // other click continues at once.
            if (AdConfig.getInterstitialCondition(this) != 0 && AdConfig.getClickCount(this) % AdConfig.getInterstitialCondition(this) == 0)
                MyApp.instance.getInterstitialAdManager().showInterstitial(this, new InterstitialAdManager.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        handleNextAction();
                    }
                });
            else {
                handleNextAction();
            }
        }
    }

    /**
     * Any exception from p.a() is logged under logTag instead of propagating.
     */
    public void onSuperBackPressed() {
        try {
            p.a();
        } catch (Exception exception) {
            Log.d(logTag, "onSuperBackPressed: " + exception.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_start);
        settingButton = findViewById(R.id.iv_setting);
        nativeAdContainer = findViewById(R.id.ll_native_ad);
        bannerContainer = findViewById(R.id.ll_banner);

        // Terms dialog shown on every creation. It is not cancelable, so only the accept and
        // reject listeners below respond to it.
        Dialog dialog = new Dialog(StartActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_terms);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dialog.findViewById(R.id.tv_term).setOnClickListener(new TermsClickListener(this));
        dialog.findViewById(R.id.tv_policy).setOnClickListener(new PrivacyClickListener(this));

        dialog.findViewById(R.id.accept_btn).setOnClickListener(new StartDialogCancelListener(StartActivity.this, dialog));
        dialog.findViewById(R.id.reject_btn).setOnClickListener(new StartDialogDismissListener(StartActivity.this, dialog));
        // The task is posted 50 ms ahead, so it runs only after this onCreate has finished and the
        // terms dialog has been shown.
        new Handler().postDelayed(new StartStoragePermissionTask(this), 50);

        if (!dialog.isShowing())
            dialog.show();
        findViewById(R.id.ll_advise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. The first ungranted permission triggers a request for
                // all three under code 22 and ends this click, so the debounce below is reached
                // only once all three are granted.
                if (checkPermission(StartActivity.this, permissions[0], 22)) {

                    if (checkPermission(StartActivity.this, permissions[1], 22)) {

                        if (checkPermission(StartActivity.this,
                                permissions[2], 22)) {
                            long newClickTime = System.currentTimeMillis();
                            Log.d(logTag, "onClick: " + lastClickTime + " " + newClickTime);
                            // Only accepted clicks move lastClickTime. For example, with
                            // lastClickTime at 1000, a click at 1900 is dropped (900 < 1200) and a
                            // click at 2300 goes through (1300).
                            if (newClickTime - lastClickTime < 1200) {
                                Log.d(logTag, "onClick: return");
                                return;
                            }
                            lastClickTime = newClickTime;
                            showAdThenProceed(21);
                        }

                    }
                }

            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        MyApp.instance.getNativeAds().showNative(StartActivity.this, nativeAdContainer, 2);
        BannerAds.showBanner(this, bannerContainer, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22: {
                // An interrupted request delivers empty arrays and is ignored. Otherwise indexes 0
                // to 2 assume the request carried all three permissions in the array's order.
                if (grantResults.length == 0)
                    break;
                // When all three are granted nothing more happens here, and the user taps the
                // entry button again to continue.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // Ask the user again when no system rationale is shown
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The positive button passes request code 22 to
                        // StoragePermissionDialogListener, and the negative button goes to
                        // StoragePermissionCancelListener.
                        g.a_2 builder = new g.a_2(
                                this);
                        builder.a.d = getString(R.string.permission);
                        builder.a.f = getString(R.string.storage_permission);
                        builder.a.k = true;
                        builder.a.g = "ok";
                        builder.a.h = new StoragePermissionDialogListener(this, 22);
                        builder.a.i = "Cancel";
                        builder.a.j = new StoragePermissionCancelListener(this);
                        builder.a().show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so Back never closes the screen directly. It goes
        // through the interstitial and then the exit dialog.
        showAdThenProceed(15);

    }
}
