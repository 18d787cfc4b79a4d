/*
 * Asks for a user name in a full-screen, secure window and then moves on to WarningActivity. A tap
 * on next first validates the input: a name of one character or fewer raises an alert dialog and
 * stops there. A valid tap then goes through the 1.2-second throttle, sets pendingAction to 21,
 * bumps the click count, and either calls navigateNext directly or shows an interstitial with a
 * NameSetActivityCallback. A native ad is loaded into bottomBanner.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.ads.listeners.NameSetActivityCallback;

import ads.config.AdConfig;

import b.b.c.g;
import b.b.c.j;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;

public class NameSetActivity extends j {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout bottomBanner;
    public EditText userNameInput;
    /**
     * Starts at creation time, so even a valid name is ignored if next is tapped within 1.2
     * seconds of the screen opening.
     */
    public long lastClickTime = System.currentTimeMillis();
    public int pendingAction = DEFAULT_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_name_set);
        bottomBanner = findViewById(R.id.ll_bottom_banner);
        userNameInput = findViewById(R.id.user_name);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean check = true;
                // Length is checked without trimming. An empty name or "A" is rejected, "Al" is
                // accepted, and two spaces also pass.
                if (userNameInput.getText().toString().length() <= 1) {
                    // A new dialog is built on every rejected tap.
                    g alertDialog = new g.a_2(NameSetActivity.this).a();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
                    alertDialog.setTitle("Alert!!");
                    // Set the dialog message directly on its controller
                    AlertController controller = alertDialog.m;
                    controller.f = "Please enter Name...";
                    TextView messageView = controller.F;
                    // The text is set on the TextView only when it already exists; otherwise only
                    // the assignment above holds.
                    if (messageView != null) {
                        messageView.setText("Please enter Name...");
                    }
                    alertDialog.show();
                    check = false;
                }
                // Validation runs before the throttle, so rejected taps leave lastClickTime
                // unchanged and do not delay the next valid tap.
                if (check) {
                    long currentTime = System.currentTimeMillis();
                    // Ignore taps that follow the previous one within 1.2 seconds
                    if ((currentTime - lastClickTime) < 1200) {
                        return;
                    }
                    lastClickTime = currentTime;
                    pendingAction = 21;

                    // Example: with an interval of 3, the third counted tap shows the interstitial
                    // and the others call navigateNext directly. An interval of 0 skips the modulo
                    // entirely.
                    AdConfig.incrementClickCount(NameSetActivity.this);
                    // An interstitial is shown only on every n-th click, n being the configured interval
                    if (AdConfig.getInterstitialCondition(NameSetActivity.this) == 0 ||
                            AdConfig.getClickCount(NameSetActivity.this) % AdConfig.getInterstitialCondition(NameSetActivity.this) != 0) {
                        navigateNext();
                    } else {
                        MyApp.instance.getInterstitialAdManager().showInterstitial(NameSetActivity.this,new NameSetActivityCallback(NameSetActivity.this));
                    }
                }
            }
        });

        MyApp.instance.getNativeAds().showNative(this, bottomBanner, 2);

        userNameInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString().length();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    public final void navigateNext() {
        // Only opens WarningActivity after a valid, unthrottled tap has set pendingAction to 21.
        if (pendingAction == 21) {
            startActivity(new Intent(this, WarningActivity.class));
        }
    }
}
