/*
 * Two static conversions, with no state kept between calls.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels for the context's display.
 */
public final class DisplayUtils {
    public static int dpToPx(Context context, int dp) {
        // Truncates toward zero: 3dp at density 1.5 is 4.5px and returns 4.
        return (int) dpToPxFloat(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        // At density 2.0, 16dp gives 32.0px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
