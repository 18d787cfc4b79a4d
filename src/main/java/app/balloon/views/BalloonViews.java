/*
 * Groups seven views of a balloon layout into final fields that are set once in the constructor:
 * the root, body, footer and container frames, an icon image, a RadiusLayout and a VectorTextView.
 */
package app.balloon.views;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class BalloonViews {
    public final FrameLayout body;
    public final FrameLayout container;
    public final FrameLayout footer;
    public final AppCompatImageView iconView;
    public final RadiusLayout radiusLayout;
    public final FrameLayout root;
    public final VectorTextView textView;

    /**
     * The arguments run root, body, icon, radius layout, footer, text view, container. This
     * differs from the field order, so callers must follow this signature.
     */
    public BalloonViews(FrameLayout root, FrameLayout body, AppCompatImageView iconView, RadiusLayout radiusLayout, FrameLayout footer, VectorTextView textView, FrameLayout container) {
        this.root = root;
        this.body = body;
        this.iconView = iconView;
        this.radiusLayout = radiusLayout;
        this.footer = footer;
        this.textView = textView;
        this.container = container;
    }
}
