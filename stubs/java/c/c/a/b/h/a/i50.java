/* Stand-in for Google Mobile Ads' adapter-set-up singleton (shrunk name i50). */
package c.c.a.b.h.a;

import android.content.Context;

public class i50 {
    public static i50 a;

    public Context context;

    public void a(Context context, String appId) {
        this.context = context;
    }
}
