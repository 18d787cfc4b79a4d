/*
 * Builds its whole view in code: a vertically centred row holding a progress spinner and a text
 * label, in a window without a title bar.
 */
package ads.config.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog InterstitialAdManager shows while an ad loads for display: a spinner and a line of
 * text. It cannot be cancelled; the manager dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With this off, the back key cannot close the dialog, so only an explicit dismiss from
        // code ends it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels, not dp, so the visible spacing changes with screen
        // density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Loading Ad...");
        text.setPadding(32, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
