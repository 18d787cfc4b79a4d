/* Stand-in for Google Mobile Ads' NativeAdView: the root of the native ad layouts, holding the asset
 * views and the ad they show. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.c.a.b.a.b0.b_2;

public class NativeAdView extends FrameLayout {
    public MediaView mediaView;
    public View headlineView;
    public View callToActionView;
    public View iconView;
    public View starRatingView;
    public View advertiserView;
    public b_2 nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setNativeAd(b_2 nativeAd) {
        // Only stored here; in the SDK this also registers the asset views for clicks and
        // impressions.
        this.nativeAd = nativeAd;
    }
}
