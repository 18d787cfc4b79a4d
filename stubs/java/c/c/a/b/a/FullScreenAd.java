/* Part of the Google Mobile Ads stand-in: the shared rule of its full-screen ads (interstitial,
 * app-open). Loads answer on the main looper: a non-empty ad unit id loads, an empty one fails. A
 * shown ad reports shown, then dismissed, each posted to the main looper to the callback set when
 * it was shown; the display is logged (tag StandInAd). An ad shows once: showing it again reports
 * failed to show. */
package c.c.a.b.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    public final String adUnitId;
    public l callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(final String adUnitId, final LoadResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    result.failed(m.noAdUnitId(adUnitId));
                } else {
                    result.loaded();
                }
            }
        });
    }

    public void show() {
        final l callback = this.callback;
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.b(new a_2(3, "The ad has already been shown."));
                    }
                }
            });
            return;
        }
        shown = true;
        Log.i("StandInAd", "shown " + adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.c();
                }
            }
        });
        // Both reports are queued at once, so the ad closes without user input. In Google Mobile
        // Ads, dismissal waits until the user closes the ad.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }

    public interface LoadResult {
        void loaded();

        void failed(m error);
    }
}
