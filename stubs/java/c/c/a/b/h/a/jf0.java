/* Stand-in for Google Mobile Ads' main-thread handler holder (shrunk name jf0). */
package c.c.a.b.h.a;

import android.os.Handler;
import android.os.Looper;

public class jf0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
