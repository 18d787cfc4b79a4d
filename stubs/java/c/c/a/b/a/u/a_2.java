/* Stand-in for Google Mobile Ads' AppOpenAd (shrunk name c.c.a.b.a.u.a_2): a static load, b sets the
 * full-screen callback, c shows; a_3 is its load callback (b loaded, a failed). */
package c.c.a.b.a.u;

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
     * Context, request and orientation are ignored here; the SDK uses them to build and send the
     * load request.
     */
    public static void a(Context context, final String adUnitId, f_2 request, int orientation, final a_3 loadCallback) {
        load(adUnitId, new LoadResult() {
            @Override
            public void loaded() {
                loadCallback.b(new a_2(adUnitId));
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
     * The activity is ignored here; the SDK shows the ad over it.
     */
    public void c(Activity activity) {
        show();
    }

    public abstract static class a_3 {
        public void b(a_2 ad) {
        }

        public void a(m error) {
        }
    }
}
