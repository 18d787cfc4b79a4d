/* Stand-in for Google Mobile Ads' MediaView: the native ad's media area. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.a.b.h.a.vt;

public class MediaView extends FrameLayout {
    public vt mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(vt mediaContent) {
        // Only stored here; the SDK's MediaView also displays the media.
        this.mediaContent = mediaContent;
    }
}
