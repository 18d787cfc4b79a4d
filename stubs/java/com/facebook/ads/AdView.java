/* Stand-in for Audience Network's banner AdView: once loaded it shows its placement id. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd() {
        loadAd(new LoadAdConfig());
    }

    public void loadAd(LoadAdConfig config) {
        LoadAdConfig.load(this, config.listener, new Runnable() {
            @Override
            public void run() {
                // Only shows the placement id as text; no ad creative is displayed.
                setText(placementId);
            }
        });
    }
}
