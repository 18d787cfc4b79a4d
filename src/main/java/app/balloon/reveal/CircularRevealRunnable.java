package app.balloon.reveal;

import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Shows a view and plays a circular reveal over it. The duration is in milliseconds.
 */
public final class CircularRevealRunnable implements Runnable {
    public final long duration;
    public final View view;

    public CircularRevealRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // A reveal animator cannot start on a detached view. If the view has left the window,
        // nothing happens, not even the visibility change.
        if (this.view.isAttachedToWindow()) {
            // The view must be visible before the reveal starts.
            this.view.setVisibility(View.VISIBLE);
            // Reveal from the view's center out to its larger side
            ViewAnimationUtils.createCircularReveal(this.view, (this.view.getLeft() + this.view.getRight()) / 2, (this.view.getTop() + this.view.getBottom()) / 2, 0.0f, Math.max(this.view.getWidth(), this.view.getHeight())).setDuration(this.duration).start();
        }
    }
}
