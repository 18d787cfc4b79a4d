/*
 * A Runnable that shows a balloon only when it runs, not when it is built. It shows it only if the
 * anchor is still in a window and the balloon's popup is not already up.
 */
package app.balloon;

import android.view.View;

import com.skydoves.balloon.Balloon;

/**
 * Shows a balloon at an anchor once posted. The first pair is checked, the second is shown; callers
 * pass the same balloon and anchor for both.
 */
public final class ShowBalloonTask implements Runnable {
    public final Balloon balloon;
    public final View anchor;
    public final Balloon shownBalloon;
    public final View shownAnchor;
    /**
     * Offsets passed to show, relative to the anchor view.
     */
    public final int xOff;
    public final int yOff;

    public ShowBalloonTask(Balloon balloon, View anchor, Balloon shownBalloon, View shownAnchor, int xOff, int yOff) {
        this.balloon = balloon;
        this.anchor = anchor;
        this.shownBalloon = shownBalloon;
        this.shownAnchor = shownAnchor;
        this.xOff = xOff;
        this.yOff = yOff;
    }

    @Override
    public void run() {
        // A popup needs the anchor's window: if the screen has closed since the post, nothing shows.
        if (this.anchor.isAttachedToWindow() && !this.balloon.popup.isShowing()) {
            // Because isShowing is checked first, a second run while the balloon is up does not
            // show it again.
            this.shownBalloon.show(this.shownAnchor, this.xOff, this.yOff);
        }
    }
}
