/* Stand-in for the Balloon popup library's Balloon and its Builder: a PopupWindow that shows the
 * builder's layout left of the anchor, in a rounded body with an arrow on its right edge that points at
 * the anchor's centre. */
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import app.balloon.ArrowAlignment;
import app.balloon.ArrowOrientation;
import app.balloon.BalloonAnimation;
import app.balloon.reveal.CircularRevealRunnable;
import app.balloon.views.BalloonViews;

import com.skydoves.balloon.radius.RadiusLayout;

public class Balloon {
    public final Builder builder;
    public final View contentView;
    public final BalloonViews views;
    public final PopupWindow popup;

    public Balloon(Context context, Builder builder) {
        this.builder = builder;
        FrameLayout root = new FrameLayout(context);
        FrameLayout body = new FrameLayout(context);
        RadiusLayout radiusLayout = new RadiusLayout(context, builder.m);
        FrameLayout container = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(builder.y, container, false);
        container.addView(contentView);
        radiusLayout.addView(container);
        body.addView(radiusLayout);
        // The body leaves room for the arrow (f wide) on its right edge.
        FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(-1, -2);
        bodyParams.rightMargin = builder.f;
        root.addView(body, bodyParams);

        // ArrowOrientation.RIGHT: a triangle pointing right, in the colour of the layout's background.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(builder.f, builder.f / 2f);
        path.lineTo(0, builder.f);
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, builder.f, builder.f));
        arrow.getPaint().setColor(contentView.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) contentView.getBackground()).getColor() : Color.WHITE);
        AppCompatImageView arrowView = new AppCompatImageView(context);
        arrowView.setImageDrawable(arrow);
        root.addView(arrowView, new FrameLayout.LayoutParams(builder.f, builder.f, Gravity.RIGHT | Gravity.TOP));

        views = new BalloonViews(root, body, arrowView, radiusLayout, null, null, container);
        popup = new PopupWindow(root, -2, -2, builder.N);
        popup.setOutsideTouchable(builder.B);
    }

    /** The inflated builder layout. */
    public View l() {
        return contentView;
    }

    /** Dismisses the popup. */
    public void k() {
        popup.dismiss();
    }

    /**
     * Shows the balloon left of the anchor, b of the screen wide; with ArrowAlignment.ALIGN_ANCHOR
     * the arrow, at g of the balloon's height, meets the anchor's vertical centre.
     */
    public void show(View anchor, int xOff, int yOff) {
        int width = (int) (anchor.getResources().getDisplayMetrics().widthPixels * builder.b);
        views.root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = views.root.getMeasuredHeight();
        // h is never read, so the popup is always placed with the arrow, at g of the height, on
        // the anchor's centre: for a 200 px balloon, g 0.5 and f 20, the arrow's top margin is 90
        // and the popup's top sits 100 above the anchor's centre.
        int arrowTop = (int) (height * builder.g);
        ((FrameLayout.LayoutParams) views.iconView.getLayoutParams()).topMargin = arrowTop - builder.f / 2;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popup.setWidth(width);
        popup.setHeight(height);
        if (builder.H == BalloonAnimation.CIRCULAR) {
            // Hidden until the reveal, which needs the view attached, so it is posted.
            views.root.setVisibility(View.INVISIBLE);
            views.root.post(new CircularRevealRunnable(views.root, 500));
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width + xOff,
                location[1] + anchor.getHeight() / 2 - arrowTop + yOff);
    }

    public static class Builder {
        public final Context P;
        /** Layout resource shown in the balloon. */
        public int y;
        /** Arrow size in pixels. */
        public int f;
        public ArrowOrientation arrowOrientation;
        public ArrowAlignment h;
        /** Arrow position along the balloon's side, 0 to 1. */
        public float g;
        /** Width as a ratio of the screen width. */
        public float b;
        /** Corner radius in pixels. */
        public float m;
        /** Dismiss on a touch outside the balloon. */
        public boolean B;
        public BalloonAnimation H;
        /** The popup takes focus. */
        public boolean N;

        public Builder(Context context) {
            P = context;
        }

        public Builder a(ArrowOrientation orientation) {
            arrowOrientation = orientation;
            return this;
        }
    }
}
