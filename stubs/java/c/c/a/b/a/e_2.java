/* Stand-in for Google Mobile Ads' AdLoader (shrunk name c.c.a.b.a.e_2): a the request-parcel maker,
 * b the context, c_4 the loader that sends the request (g2). */
package c.c.a.b.a;

import android.content.Context;

import c.c.a.b.h.a.aq;
import c.c.a.b.h.a.yt;

public class e_2 {
    public final aq a;
    public final Context b;
    public final yt c_4;

    public e_2(Context context, yt loader, aq parcelMaker) {
        this.b = context;
        this.c_4 = loader;
        this.a = parcelMaker;
    }
}
