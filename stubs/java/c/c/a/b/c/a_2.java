/* Stand-in for Google Mobile Ads' internal log and precondition helper (shrunk name c.c.a.b.c.a_2). */
package c.c.a.b.c;

import android.util.Log;

public class a_2 {
    public static void B2(String message) {
        Log.i("Ads", message);
    }

    public static void E2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void I2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static <T> T j(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
