/* Stand-in for Google Mobile Ads' ad-loader builder factory (shrunk name uq): d() gives the builder
 * for its ad unit id. */
package c.c.a.b.h.a;

import android.content.Context;

public class uq {
    public final String adUnitId;

    public uq(ar clientApi, Context context, String adUnitId, m50 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public tr d(Context context, boolean unused) {
        return new tr(adUnitId);
    }
}
