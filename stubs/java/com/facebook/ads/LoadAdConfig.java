/* Part of the Audience Network stand-in: the load configuration its ads build (buildLoadAdConfig()
 * ... build()), and the one rule of the stand-in: a load answers on the main looper; a non-empty
 * placement id loads, an empty one fails with an error. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    public AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The flag is ignored here.
     */
    public LoadAdConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    /** Loads the ad: on success runs onLoaded, then tells the listener. */
    public static void load(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id = ad.getPlacementId();
                // Any non-empty placement id fills without a network request; Audience Network can
                // still report no fill.
                if (id == null || id.isEmpty()) {
                    if (listener != null) {
                        listener.onError(ad, new AdError(1001, "No fill: missing placement id"));
                    }
                    return;
                }
                onLoaded.run();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
