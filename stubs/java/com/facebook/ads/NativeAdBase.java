/* Stand-in for Audience Network's NativeAdBase: a native ad's load state. */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public final String placementId;
    public boolean loaded;

    protected NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.load(this, config.listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false here; in Audience Network a loaded ad can later become invalidated.
        return false;
    }

    public enum MediaCacheFlag {
        ALL
    }
}
