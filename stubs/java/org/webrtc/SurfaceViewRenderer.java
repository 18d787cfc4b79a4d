/* Stand-in for WebRTC's video renderer: a plain view (no frames to draw here) that can be mirrored. */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceViewRenderer extends View {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }
}
