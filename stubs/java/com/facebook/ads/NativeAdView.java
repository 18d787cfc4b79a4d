/* Stand-in for Audience Network's NativeAdView: render() makes the plain view of a loaded native ad,
 * which shows its placement id; an ad that has not loaded can't be rendered. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        if (!nativeAd.isAdLoaded()) {
            throw new IllegalStateException("Native ad is not loaded.");
        }
        // Plain placement-id text, not Audience Network's rendered template.
        TextView view = new TextView(context);
        view.setText(nativeAd.getPlacementId());
        return view;
    }
}
