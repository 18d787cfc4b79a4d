/* Stand-in for the Balloon popup library's RadiusLayout: a FrameLayout that clips its children to a
 * rounded rectangle of the given corner radius. */
package com.skydoves.balloon.radius;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RadiusLayout extends FrameLayout {
    public final float radius;

    public RadiusLayout(Context context, float radius) {
        super(context);
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RadiusLayout.this.radius);
            }
        });
        setClipToOutline(true);
    }
}
