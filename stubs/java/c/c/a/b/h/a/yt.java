/* Stand-in for Google Mobile Ads' native ad loader (shrunk name yt). g2 sends one request; the answer
 * comes on the main looper: a non-empty ad unit id loads a native ad (native listener, then the ad
 * listener's loaded), an empty one fails (the ad listener's failed). */
package c.c.a.b.h.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.c.a.b.a.m;

public class yt {
    public final zt builder;

    public yt(zt builder) {
        this.builder = builder;
    }

    /**
     * Ignores request and count, and any non-empty ad unit id fills at once, where the SDK asks
     * the ad server and can return no fill.
     */
    public void g2(ot request, int count) throws RemoteException {
        final String id = builder.adUnitId;
        final t80 nativeListener = builder.nativeListener;
        final rp adListener = builder.adListener;
        if (nativeListener == null && adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.isEmpty()) {
                    if (adListener != null) {
                        adListener.a.c(m.noAdUnitId(id));
                    }
                    return;
                }
                if (nativeListener != null) {
                    nativeListener.a.a(new s80(id));
                }
                if (adListener != null) {
                    adListener.a.f();
                }
            }
        });
    }
}
