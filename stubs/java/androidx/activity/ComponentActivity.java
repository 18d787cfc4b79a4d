/* Stand-in for AndroidX's ComponentActivity (Google's Maven repository is out of reach here): only the
 * back-press dispatcher field that the app calls. */
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    /** The back-press dispatcher; a() falls back to the framework Activity's own back press. */
    public final OnBackPressedDispatcher p = new OnBackPressedDispatcher();

    private void superBackPressed() {
        super.onBackPressed();
    }

    public final class OnBackPressedDispatcher {
        /**
         * Skips registered callbacks, unlike AndroidX, which runs enabled ones first.
         */
        public void a() {
            superBackPressed();
        }
    }
}
