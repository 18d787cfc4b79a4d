/* Stand-in for Google Mobile Ads' AdView (shrunk name c.c.a.b.a.i): the banner view. */
package c.c.a.b.a;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
