/* Stand-in for Google Mobile Ads' request-parcel maker (shrunk name aq): a(context, request) gives
 * what the loader sends. */
package c.c.a.b.h.a;

import android.content.Context;

public class aq {
    public static final aq a = new aq();

    public ot a(Context context, ot request) {
        return request;
    }
}
