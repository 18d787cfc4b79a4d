/*
 * Pairs two BalloonAnchorOverlayView references, top and bottom, which are fixed at construction.
 * The constructor takes top first.
 */
package app.balloon.views;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class AnchorOverlayViews {
    public final BalloonAnchorOverlayView bottomOverlay;
    public final BalloonAnchorOverlayView topOverlay;

    public AnchorOverlayViews(BalloonAnchorOverlayView topOverlay, BalloonAnchorOverlayView bottomOverlay) {
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
    }
}
