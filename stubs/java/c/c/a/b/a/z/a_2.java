/* Stand-in for Google Mobile Ads' InterstitialAd (shrunk name c.c.a.b.a.z.a_2): a static load, b sets
 * the full-screen callback, d shows. */
package c.c.a.b.a.z;

import android.app.Activity;
import android.content.Context;

import c.c.a.b.a.FullScreenAd;
import c.c.a.b.a.f_2;
import c.c.a.b.a.l;
import c.c.a.b.a.m;

public class a_2 extends FullScreenAd {

    public a_2(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Context and request are ignored here, unlike the SDK, which sends the request.
     */
    public static void a(Context context, final String adUnitId, f_2 request, final b_2 loadCallback) {
        load(adUnitId, new LoadResult() {
            @Override
            public void loaded() {
                loadCallback.b((Object) new a_2(adUnitId));
            }

            @Override
            public void failed(m error) {
                loadCallback.a(error);
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored here; the SDK shows the interstitial over it.
     */
    public void d(Activity activity) {
        show();
    }
}
