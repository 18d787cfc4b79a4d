/* Stand-in for the Balloon popup library's anchor overlay view: a plain View; the app only uses it as a
 * field type (app.balloon.views.AnchorOverlayViews). */
package com.skydoves.balloon.overlay;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing, unlike the library's anchor overlay.
 */
public class BalloonAnchorOverlayView extends View {
    public BalloonAnchorOverlayView(Context context) {
        super(context);
    }
}
