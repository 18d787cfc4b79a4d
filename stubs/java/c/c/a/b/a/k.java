/* Stand-in for Google Mobile Ads' BaseAdView (shrunk name c.c.a.b.a.k): a banner. a(request) loads
 * it; the answer comes on the main looper: with a non-empty ad unit id the view shows that id, with
 * an empty one the listener hears the error. */
package c.c.a.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class k extends TextView {
    public g adSize;
    public String adUnitId;
    public c_2 adListener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void a(f_2 request) {
        // No check that a size was set, unlike AdView, which throws IllegalStateException if size
        // and unit id are missing at load.
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.isEmpty()) {
                    if (adListener != null) {
                        adListener.c(m.noAdUnitId(id));
                    }
                } else {
                    setText(id);
                    if (adListener != null) {
                        adListener.f();
                    }
                }
            }
        });
    }
}
