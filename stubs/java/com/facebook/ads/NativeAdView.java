/* Stand-in for Audience Network's NativeAdView: render() makes the plain view of a native ad, which
 * shows its placement id. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText(nativeAd.getPlacementId());
        return view;
    }
}
